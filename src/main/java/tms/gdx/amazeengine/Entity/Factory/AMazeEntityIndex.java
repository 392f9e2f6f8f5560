package tms.gdx.amazeengine.Entity.Factory;

/**
 * CSV index entity container
 */
public class AMazeEntityIndex {

    /**
     * Entity to instanciate
     */
    public Class cls;

    /**
     * Entity start index, to use from the CSV
     */
    public int startIndex;

    /**
     * Count of indexes associated to the entity
     */
    public int count;

    /**
     * New entity in factory, using start index & count for selecting the CSV tiled entities
     * @param cls class to instanciate
     * @param startIndex start index, from the CSV
     * @param count tiled amount from start index
     */
    public AMazeEntityIndex(Class cls, int startIndex, int count) {
        this.cls = cls;
        this.startIndex = startIndex;
        this.count = count;
    }

    /**
     * Checks if the index is contained from {@link AMazeEntityIndex#startIndex} (inclusive) to {@link AMazeEntityIndex#startIndex} + {@link AMazeEntityIndex#count} (exclusive)
     * @param indexEntity index to test
     * @return true if contained, false otherwise
     */
    public boolean isInRange(int indexEntity) {
        // End is exclusive: start 5 with count 3 matches 5, 6 and 7 but not 8; a count of 0 or
        // less matches nothing.
        return indexEntity >= this.startIndex && indexEntity < this.startIndex + this.count;
    }

}
