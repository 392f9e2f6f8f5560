/*
 * Turns one JSON action definition into an AMazeAction by matching its "cls" string against a
 * fixed set of action class names, then reading the fields that class needs. The single static
 * method keeps no state, and each successful call builds a new action object. The event factories
 * call it once per entry of an event's "actions" array and register only non-null results, so a
 * null return simply drops that action from the event. A missing required field and an unmatched
 * class name both end in a logged message and a null return.
 */
package tms.gdx.amazeengine.Event.Factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.gdx.amazeengine.Event.Action.AMazeAction;
import tms.gdx.amazeengine.Event.Action.Audio.AMazePlaySoundAction;
import tms.gdx.amazeengine.Event.Action.Audio.AMazePlayTauntAction;
import tms.gdx.amazeengine.Event.Action.Audio.AMazeStopSoundAction;
import tms.gdx.amazeengine.Event.Action.Camera.AMazeSetFreeCameraAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetAmbientLightIntensityAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetBaseAmbientLightIntensityAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetBaseFogFactorAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetBaseSkyColorAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetFogFactorAction;
import tms.gdx.amazeengine.Event.Action.Env.AMazeSetSkyColorAction;
import tms.gdx.amazeengine.Event.Action.Event.AMazeDisableEventAction;
import tms.gdx.amazeengine.Event.Action.Event.AMazeEnableEventAction;
import tms.gdx.amazeengine.Event.Action.Event.AMazeExecuteEventActions;
import tms.gdx.amazeengine.Event.Action.Message.AMazeShowInScreenLongMessageAction;
import tms.gdx.amazeengine.Event.Action.Message.AMazeShowInScreenMessageAction;
import tms.gdx.amazeengine.Event.Action.Message.AMazeShowTipsAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeConsumePlayerObjectAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeReloadPlayerObjectAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeRewindPlayerPositionAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerBaseSpeedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerBlindedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerDisorientedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerInjuredAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerInvincibleAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerMaxSpeedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerPoisonedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerRandomAlterationAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSetPlayerSlowedAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeSmoothLookAtAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeStartBounceBlurEffectAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeTeleportPlayerAction;
import tms.gdx.amazeengine.Event.Action.PostProcessing.AMazeSetBloomBasePropertiesAction;
import tms.gdx.amazeengine.Event.Action.PostProcessing.AMazeSetBloomPropertiesAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyFalseAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeSetPropertyTrueAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Action.Shadow.AMazeSetSunShadowsDisabledAction;
import tms.gdx.amazeengine.Event.Action.Shadow.AMazeSetSunShadowsEnabledAction;
import tms.gdx.amazeengine.Event.Action.Timer.AMazeTimerReloadAction;
import tms.gdx.amazeengine.Event.Action.Win.AMazeLooseAction;
import tms.gdx.amazeengine.Event.Action.Win.AMazeWinAction;

/**
 * Factory used to generate an AMazeAction from a JSON definition.
 *
 */
public class AMazeActionFactory {

    /** generate an AMazeAction from a JSON definition.
     * @param object the JSON source
     * @return the AMazeAction if no error occurs, null otherwise
     */
    public static AMazeAction fromJSON( JSONObject object ) {
        // Stays null until a branch finishes building an action. Both failure paths depend on this
        // starting value: the unknown-object check and the catch block return it unchanged.
        AMazeAction action = null;

        try {
            // This is the key that picks the branch. If it is absent, getString throws
            // JSONException and the method returns null. A null argument is not guarded, so it
            // throws NullPointerException, which the catch below does not handle.
            String cls = object.getString( "cls" );
            // Names are compared with exact, case-sensitive equals, so a differently cased or
            // padded name matches no branch and reaches the unknown-object log. Classes built with
            // no extra reads, like this one, need only "cls".
            if ( cls.equals("AMazeWinAction") ) {
                action = new AMazeWinAction();
            } else if ( cls.equals( "AMazeLooseAction" ) ) {
                action = new AMazeLooseAction();
            } else if ( cls.equals( "AMazeTogglePropertyAction" ) ) {
                // propertyName is required before the target is chosen. A single "entityId" wins
                // over "entitiesId" when both are present. With neither, no action is built, and
                // the object is logged below as unknown even though its cls was recognised.
                String propertyName = object.getString( "propertyName" );
                if ( object.has( "entityId" ) ) {
                    String entityId = object.getString( "entityId" );
                    action = new AMazeTogglePropertyAction( entityId, propertyName );
                } else if ( object.has( "entitiesId" ) ) {
                    JSONArray array = object.getJSONArray( "entitiesId" );
                    action = new AMazeTogglePropertyAction( array, propertyName );
                }
            } else if ( cls.equals( "AMazeExecuteEventActions" ) ) {
                // The id is passed on as a plain string; nothing here checks that such an event
                // exists.
                String eventId = object.getString( "eventId" );
                action = new AMazeExecuteEventActions( eventId );
            } else if ( cls.equals( "AMazeShowTipsAction" ) ) {
                String text = object.getString( "text" );
                action = new AMazeShowTipsAction( text );
            } else if (cls.equals( "AMazeShowInScreenMessageAction" ) ) {
                String text = object.getString( "text" );
                action = new AMazeShowInScreenMessageAction( text );
            } else if ( cls.equals( "AMazeShowInScreenLongMessageAction" ) ) {
                String text = object.getString( "text" );
                action = new AMazeShowInScreenLongMessageAction( text );
            } else if ( cls.equals( "AMazeEnableEventAction" ) ) {
                String eventId = object.getString( "eventId" );
                action = new AMazeEnableEventAction( eventId );
            } else if ( cls.equals( "AMazeDisableEventAction" ) ) {
                String eventId = object.getString( "eventId" );
                action = new AMazeDisableEventAction( eventId );
            } else if ( cls.equals( "AMazeReloadPlayerObjectAction" ) ) {
                String objectName = object.getString( "objectName" );
                action = new AMazeReloadPlayerObjectAction( objectName );
            } else if ( cls.equals( "AMazeConsumePlayerObjectAction" ) ) {
                String objectName = object.getString( "objectName" );
                action = new AMazeConsumePlayerObjectAction( objectName );
            } else if ( cls.equals( "AMazeSetAmbientLightIntensityAction" ) ) {
                float intensity = (float)object.getDouble( "intensity" );
                action = new AMazeSetAmbientLightIntensityAction( intensity );
            } else if ( cls.equals( "AMazeSetBaseAmbientLightIntensityAction" ) ) {
                action = new AMazeSetBaseAmbientLightIntensityAction();
            } else if ( cls.equals( "AMazeStartBounceBlurEffectAction" ) ) {
                action = new AMazeStartBounceBlurEffectAction();
            } else if ( cls.equals( "AMazeSmoothLookAtAction" ) ) {
                // The look-at array needs at least two entries, or getInt(1) throws JSONException.
                // The entries are read with getInt before becoming Vector2 floats. "timeout" is
                // optional and picks the constructor: {"lookAt":[4,7],"timeout":2} gives
                // Vector2(4,7) with 2.0f, while omitting timeout uses the one-argument form.
                JSONArray lookAt = object.getJSONArray( "lookAt" );
                if ( object.has( "timeout" ) ) {
                    float timeout = (float)object.getDouble( "timeout" );
                    action = new AMazeSmoothLookAtAction( new Vector2( lookAt.getInt( 0 ), lookAt.getInt( 1 ) ), timeout );
                } else {
                    action = new AMazeSmoothLookAtAction( new Vector2( lookAt.getInt( 0 ), lookAt.getInt( 1 ) ) );
                }
            } else if ( cls.equals( "AMazeTeleportPlayerAction" ) ) {
                // Same pattern as the look-at case: "tilePosition" is mandatory and read as two
                // integers, and an optional "lookAt" selects the two-vector constructor. For
                // example, {"tilePosition":[3,4],"lookAt":[3,5]} yields (3,4) and (3,5).
                JSONArray tilePosition = object.getJSONArray( "tilePosition" );
                if ( object.has( "lookAt" ) ) {
                    JSONArray lookAt = object.getJSONArray( "lookAt" );
                    action = new AMazeTeleportPlayerAction( new Vector2( tilePosition.getInt( 0 ), tilePosition.getInt( 1 ) ), new Vector2( lookAt.getInt( 0 ), lookAt.getInt( 1 ) ) );
                } else {
                    action = new AMazeTeleportPlayerAction( new Vector2( tilePosition.getInt( 0 ), tilePosition.getInt( 1 ) ) );
                }
            } else if ( cls.equals( "AMazeSetPlayerInvincibleAction" ) ) {
                action = new AMazeSetPlayerInvincibleAction();
            } else if ( cls.equals( "AMazeSetPlayerPoisonedAction" ) ) {
                action = new AMazeSetPlayerPoisonedAction();
            } else if ( cls.equals( "AMazeSetPlayerBlindedAction" ) ) {
                action = new AMazeSetPlayerBlindedAction();
            } else if ( cls.equals( "AMazeSetPlayerSlowedAction" ) ) {
                action = new AMazeSetPlayerSlowedAction();
            } else if ( cls.equals( "AMazeSetPlayerInjuredAction" ) ) {
                action = new AMazeSetPlayerInjuredAction();
            } else if ( cls.equals( "AMazeSetPlayerDisorientedAction" ) ) {
                action = new AMazeSetPlayerDisorientedAction();
            } else if ( cls.equals( "AMazeRewindPlayerPositionAction" ) ) {
                action = new AMazeRewindPlayerPositionAction();
            } else if ( cls.equals( "AMazeSetSkyColorAction" ) ) {
                // Unlike the tile vectors, the three color components are read with getDouble and
                // narrowed to float, so [0.2,0.4,0.9] keeps its decimals. The array needs at least
                // three entries, or getDouble(2) throws.
                JSONArray color = object.getJSONArray( "color" );
                action = new AMazeSetSkyColorAction( new Vector3( (float)color.getDouble( 0 ), (float)color.getDouble( 1 ), (float)color.getDouble( 2 ) ) );
            } else if ( cls.equals( "AMazeSetBaseSkyColorAction" ) ) {
                action = new AMazeSetBaseSkyColorAction();
            } else if ( cls.equals( "AMazeSetFogFactorAction" ) ) {
                // Numeric fields are read as double and cast to float, so {"factor":0.5} yields
                // 0.5f. A value that cannot be read as a number makes getDouble throw, and the
                // whole action is dropped.
                float factor = (float)object.getDouble( "factor" );
                action = new AMazeSetFogFactorAction( factor );
            } else if ( cls.equals( "AMazeSetBaseFogFactorAction" ) ) {
                action = new AMazeSetBaseFogFactorAction();
            } else if ( cls.equals( "AMazeSetPropertyTrueAction" ) ) {
                // Uses the same target rule as the toggle branch: entityId first, then entitiesId,
                // otherwise no action.
                String propertyName = object.getString( "propertyName" );
                if ( object.has( "entityId" ) ) {
                    String entityId = object.getString( "entityId" );
                    action = new AMazeSetPropertyTrueAction( entityId, propertyName );
                } else if ( object.has( "entitiesId" ) ) {
                    JSONArray array = object.getJSONArray( "entitiesId" );
                    action = new AMazeSetPropertyTrueAction( array, propertyName );
                }
            } else if ( cls.equals( "AMazeSetPropertyFalseAction" ) ) {
                String propertyName = object.getString( "propertyName" );
                if ( object.has( "entityId" ) ) {
                    String entityId = object.getString( "entityId" );
                    action = new AMazeSetPropertyFalseAction( entityId, propertyName );
                } else if ( object.has( "entitiesId" ) ) {
                    JSONArray array = object.getJSONArray( "entitiesId" );
                    action = new AMazeSetPropertyFalseAction( array, propertyName );
                }
            } else if ( cls.equals( "AMazeTimerReloadAction" ) ) {
                float timerReloadAmount = (float)object.getDouble( "timerReloadAmount" );
                action = new AMazeTimerReloadAction( timerReloadAmount );
            } else if ( cls.equals( "AMazePlayTauntAction" ) ) {
                String tauntName = object.getString( "tauntName" );
                action = new AMazePlayTauntAction( tauntName );
            } else if ( cls.equals( "AMazePlaySoundAction" ) ) {
                String soundName = object.getString( "soundName" );
                action = new AMazePlaySoundAction( soundName );
            } else if ( cls.equals( "AMazeStopSoundAction" ) ) {
                String soundName = object.getString( "soundName" );
                action = new AMazeStopSoundAction( soundName );
            } else if ( cls.equals( "AMazeSetPlayerRandomAlterationAction" ) ) {
                action = new AMazeSetPlayerRandomAlterationAction();
            } else if ( cls.equals( "AMazeSetBloomPropertiesAction" ) ) {
                float intensity = (float)object.getDouble( "intensity" );
                action = new AMazeSetBloomPropertiesAction( intensity );
            } else if ( cls.equals( "AMazeSetBloomBasePropertiesAction" ) ) {
                action = new AMazeSetBloomBasePropertiesAction();
            } else if ( cls.equals( "AMazeSetFreeCameraAction" ) ) {
                // Both arrays are mandatory and read before "timeout" is checked, so a missing
                // "tileDirection" throws even when everything else is valid. The optional timeout
                // picks between the three- and two-argument constructors.
                JSONArray tilePosition = object.getJSONArray( "tilePosition" );
                JSONArray tileDirection = object.getJSONArray( "tileDirection" );
                if ( object.has( "timeout" ) ) {
                    float timeout = (float)object.getDouble( "timeout" );
                    action = new AMazeSetFreeCameraAction( new Vector2( tilePosition.getInt( 0 ), tilePosition.getInt( 1 ) ), new Vector2( tileDirection.getInt( 0 ), tileDirection.getInt( 1 ) ), timeout );
                } else {
                    action = new AMazeSetFreeCameraAction( new Vector2( tilePosition.getInt( 0 ), tilePosition.getInt( 1 ) ), new Vector2( tileDirection.getInt( 0 ), tileDirection.getInt( 1 ) ) );
                }
            } else if ( cls.equals( "AMazeSetSunShadowsEnabledAction" ) ) {
                action = new AMazeSetSunShadowsEnabledAction();
            } else if ( cls.equals( "AMazeSetSunShadowsDisabledAction" ) ) {
                action = new AMazeSetSunShadowsDisabledAction();
            } else if ( cls.equals( "AMazeSetPlayerMaxSpeedAction" ) ) {
                float speed = (float)object.getDouble( "speed" );
                action = new AMazeSetPlayerMaxSpeedAction( speed );
            } else if ( cls.equals( "AMazeSetPlayerBaseSpeedAction" ) ) {
                action = new AMazeSetPlayerBaseSpeedAction();
            }

            // This is reached without an exception but with action still null in two cases: cls
            // matched no branch, or a property branch found neither entityId nor entitiesId. The
            // whole JSON object is printed to help locate the entry.
            if ( action == null ) {
                Gdx.app.log( "AMazeEngine", "Unknown object : " + object );
            }

        } catch ( JSONException e ) {
            // Only the exception message is logged. Every branch assigns action as its last step,
            // after all reads, so action is still null whenever this catch runs, and the method
            // returns null.
            Gdx.app.log( "AMazeEngine", e.getMessage() );
        }
        return action;
    }
}
