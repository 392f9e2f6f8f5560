/*
 * Holds an account's email and id, compares accounts by id alone, and converts to and from a JSON
 * object with "email" and "id" keys.
 */
package tms.gdx.amazeengine.LevelDefinition;

import org.json.JSONObject;

public class AMazeAccount {

    private String email;
    private String id;

    public AMazeAccount(String email, String id){
        this.email = email;
        this.id = id;
    }

    public String getEmail(){
        return this.email;
    }

    public String getTruncatedEmail(int maxSize){
        // A limit of 3 or less returns the whole email, since it leaves no room for text before
        // the "..." suffix.
        if (maxSize <= 3) return this.email;
        String result = this.email;
        // Keeps maxSize - 3 characters plus "...", so the result is exactly maxSize long:
        // "abcdefghij" with maxSize 8 becomes "abcde...".
        if (result.length() > maxSize) result = result.subSequence(0, maxSize - 3) + "...";
        return result;
    }

    public String getId(){
        return this.id;
    }

    /**
     * The email is ignored, so two accounts with the same id are equal even if their emails
     * differ.
     */
    public boolean equals(AMazeAccount account){
        if (account == null) return false;
        return this.id.equals(account.getId());
    }

    public AMazeAccount copy(){
        return new AMazeAccount(this.email, this.id);
    }

    public JSONObject toJSON(){
        JSONObject json = new JSONObject();
        json.put("email", this.email);
        json.put("id", this.id);
        return json;
    }

    public static AMazeAccount fromJSON(JSONObject json){
        // A missing key makes getString throw a JSONException, which is not caught here.
        String email = json.getString("email");
        String id = json.getString("id");
        return new AMazeAccount(email, id);
    }
}
