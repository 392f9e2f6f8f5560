/*
 * Turns a numeric tile index into one closable maze element: a wooden door or steel portcullis, a
 * key-locked door, a collapsible wall, or a raising block. The constructor tests the index against
 * fixed start values in a set order, and the first branch that matches picks the builder or inline
 * setup. Each branch stores the main renderable in the renderable field and sets inherited flags
 * such as openOcclusion, openSound, closeSound, occluder, locked and selectable. Door builders
 * also add a wall-top renderable, and the selectable and locked doors register events whose
 * triggers and actions drive opening and unlocking at runtime.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.Tiled.Closable.AMazeClosableBoneAnimatedTiledEntity;
import tms.gdx.amazeengine.Event.AMazeEvent;
import tms.gdx.amazeengine.Event.Action.Event.AMazeDisableEventAction;
import tms.gdx.amazeengine.Event.Action.Message.AMazeShowInScreenMessageAction;
import tms.gdx.amazeengine.Event.Action.Player.AMazeConsumePlayerObjectAction;
import tms.gdx.amazeengine.Event.Action.Property.AMazeTogglePropertyAction;
import tms.gdx.amazeengine.Event.Trigger.Area.AMazePlayerAroundTileTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyFalseTrigger;
import tms.gdx.amazeengine.Event.Trigger.Property.AMazeIsEntityPropertyTrueTrigger;
import tms.gdx.amazeengine.Event.Trigger.Selection.AMazeIsEntitySelectedTrigger;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick1.MazeGameCollapsibleWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick2.MazeGameCollapsibleWallBrick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Ice1.MazeGameCollapsibleWallIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Ice1.MazeGameCollapsibleWallIce1TransparentRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Snow1.MazeGameCollapsibleWallSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Vegetation1.MazeGameCollapsibleWallVegetation1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Steel1.MazeGamePortcullisSteel1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1.MazeGameDoorBlueLockWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1.MazeGameDoorGreenLockWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1.MazeGameDoorGreyLockWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1.MazeGameDoorRedLockWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Door.Textured.Wood1.MazeGameDoorWood1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockBlackOil1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockParquet1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockPavement1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.RaisingBlock.Textured.MazeGameRaisingBlockSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1LittleTopRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2LittleTopRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Snow1.MazeGameWallSnow1LittleTopRenderable;

/**
 * Categorie des elements "fermables." (Murs ou portes s'ouvrants et se fermant sur certains evenements)
 */
public class MazeGameClosableEntity extends AMazeClosableBoneAnimatedTiledEntity {

    /**
     * Interval d'index pour les elements de mur collapsant
     */
    private static final int MAZEGAME_WALL1_CLOSABLE_START_INDEX = 10025;
    /**
     * The collapsible brick-wall starts sit 24 above the matching remote wooden-door starts: 10001
     * + 24 = 10025 and 10101 + 24 = 10125. The constructor uses them as exclusive upper bounds for
     * the lockable-door spans.
     */
    private static final int MAZEGAME_WALL2_CLOSABLE_START_INDEX = 10125;
    private static final int MAZEGAME_VEGET1_CLOSABLE_START_INDEX = 10401;
    private static final int MAZEGAME_SNOW1_CLOSABLE_START_INDEX = 10501;
    private static final int MAZEGAME_ICE1_CLOSABLE_START_INDEX = 10601;
    private static final int MAZEGAME_ICE1_TR_CLOSABLE_START_INDEX = 10605;

    /**
     * Interval d'index pour les portes retractables a distance
     */
    private static final int MAZEGAME_WALL1_WOOD1_DOORREMOTE_START_INDEX = 10001;
    /**
     * The snow family repeats the brick layout shifted by 44: 10001 + 44 = 10045.
     */
    private static final int MAZEGAME_SNOW1_WOOD1_DOORREMOTE_START_INDEX = 10045;
    private static final int MAZEGAME_WALL2_WOOD1_DOORREMOTE_START_INDEX = 10101;

    /**
     * Each portcullis start is its wooden-door start plus 200: 10001→10201, 10045→10245 and
     * 10101→10301.
     */
    private static final int MAZEGAME_WALL1_STEEL1_PORTCULLISREMOTE_START_INDEX = 10201;
    private static final int MAZEGAME_SNOW1_STEEL1_PORTCULLISREMOTE_START_INDEX = 10245;
    private static final int MAZEGAME_WALL2_STEEL1_PORTCULLISREMOTE_START_INDEX = 10301;

    /**
     * Interval d'index pour les portes a selection de l'utilisateur
     */
    private static final int MAZEGAME_WALL1_WOOD1_DOORUSERSELECTION_START_INDEX = 10005;
    /**
     * Each user-selection door start is its remote start plus 4: 10001→10005, 10045→10049 and
     * 10101→10105.
     */
    private static final int MAZEGAME_SNOW1_WOOD1_DOORUSERSELECTION_START_INDEX = 10049;
    private static final int MAZEGAME_WALL2_WOOD1_DOORUSERSELECTION_START_INDEX = 10105;

    /**
     * These are the remote portcullis starts plus 4: 10201→10205, 10245→10249 and 10301→10305.
     */
    private static final int MAZEGAME_WALL1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX = 10205;
    private static final int MAZEGAME_SNOW1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX = 10249;
    private static final int MAZEGAME_WALL2_STEEL1_PORTCULLISUSERSELECTION_START_INDEX = 10305;

    /**
     * Interval d'index pour les portes avec verrou
     */
    private static final int MAZEGAME_WALL1_WOOD1_GREYDOORLOCKABLE_START_INDEX = 10009;
    /**
     * Each grey lockable start is its wall family's remote start plus 8: 10045 + 8 = 10053 and
     * 10101 + 8 = 10109.
     */
    private static final int MAZEGAME_SNOW1_WOOD1_GREYDOORLOCKABLE_START_INDEX = 10053;
    private static final int MAZEGAME_WALL2_WOOD1_GREYDOORLOCKABLE_START_INDEX = 10109;

    /**
     * Red, blue and green follow grey in steps of 4 within each family, for example 10009, 10013,
     * 10017 and 10021 for brick 1.
     */
    private static final int MAZEGAME_WALL1_WOOD1_REDDOORLOCKABLE_START_INDEX = 10013;
    private static final int MAZEGAME_SNOW1_WOOD1_REDDOORLOCKABLE_START_INDEX = 10057;
    private static final int MAZEGAME_WALL2_WOOD1_REDDOORLOCKABLE_START_INDEX = 10113;

    private static final int MAZEGAME_WALL1_WOOD1_BLUEDOORLOCKABLE_START_INDEX = 10017;
    private static final int MAZEGAME_SNOW1_WOOD1_BLUEDOORLOCKABLE_START_INDEX = 10061;
    private static final int MAZEGAME_WALL2_WOOD1_BLUEDOORLOCKABLE_START_INDEX = 10117;

    private static final int MAZEGAME_WALL1_WOOD1_GREENDOORLOCKABLE_START_INDEX = 10021;
    private static final int MAZEGAME_SNOW1_WOOD1_GREENDOORLOCKABLE_START_INDEX = 10065;
    private static final int MAZEGAME_WALL2_WOOD1_GREENDOORLOCKABLE_START_INDEX = 10121;

    /**
     * Interval d'index pour les blocs surelevants
     */
    private static final int MAZEGAME_PAVEMENT1_RAISINGBLOCKREMOTE_START_INDEX = 12001;
    /**
     * The raising-block starts also step by 4, from 12001 up to 12021.
     */
    private static final int MAZEGAME_DIRT1_RAISINGBLOCKREMOTE_START_INDEX = 12005;
    private static final int MAZEGAME_PARQUET1_RAISINGBLOCKREMOTE_START_INDEX = 12009;
    private static final int MAZEGAME_BLACKOIL1_RAISINGBLOCKREMOTE_START_INDEX = 12013;
    private static final int MAZEGAME_SNOW1_RAISINGBLOCKREMOTE_START_INDEX = 12017;
    private static final int MAZEGAME_ICE1_RAISINGBLOCKREMOTE_START_INDEX = 12021;

    /**
     * Holds the main renderable returned by getRenderable. Exactly one constructor branch or
     * builder assigns it. For an index that matches no branch it stays null.
     */
    private AMazeRenderable renderable;

    /**
     * Constructeur de MazeGameClosableEntity
     *
     * @param index    index de la tuile
     * @param position position globale
     */
    public MazeGameClosableEntity(final int index, final Vector2 position) {
        // The builders below call getId(), addEvent, addRenderable and the inherited setters, so
        // the base part must be constructed first. Java also requires this call to come first.
        super(index, position);
        //Portes a distance
        if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_DOORREMOTE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_DOORREMOTE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_DOORREMOTE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL1_STEEL1_PORTCULLISREMOTE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_STEEL1_PORTCULLISREMOTE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_STEEL1_PORTCULLISREMOTE_START_INDEX)) {
            // Remote doors and portcullises take the first branch, so their starts must not fall
            // in any later branch's range.
            buildRemoteDoor(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_DOORUSERSELECTION_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_DOORUSERSELECTION_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_DOORUSERSELECTION_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_STEEL1_PORTCULLISUSERSELECTION_START_INDEX)) {
            // This branch installs the proximity-and-selection event that toggles the door open.
            buildUserSelectableDoor(index, position);
        } else if (index >= MAZEGAME_WALL1_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < MAZEGAME_WALL1_CLOSABLE_START_INDEX ||
                index >= MAZEGAME_SNOW1_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < 10069 ||
                index >= MAZEGAME_WALL2_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < MAZEGAME_WALL2_CLOSABLE_START_INDEX) {
            // This check uses explicit half-open spans instead of isInRangeIndex, so one test
            // covers all four colours of a family. For example, brick 1 runs from 10009 up to but
            // not including 10025, which holds the grey, red, blue and green starts 10009, 10013,
            // 10017 and 10021. The snow span ends at 10069, which is 16 past its grey start 10053,
            // and brick 2 runs from 10109 to 10125.
            buildLockableDoor(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_CLOSABLE_START_INDEX) || isInRangeIndex(index, MAZEGAME_WALL2_CLOSABLE_START_INDEX)) {
            // Only the two brick families go through buildClosableWall, which adds the
            // wallCollapse sounds. The other collapsible walls below are set up inline and get no
            // sound.
            buildClosableWall(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_VEGET1_CLOSABLE_START_INDEX)) {
            renderable = new MazeGameCollapsibleWallVegetation1Renderable(index, position);
            // Vegetation, snow and opaque ice walls set openOcclusion like the wooden doors. The
            // transparent ice wall and the raising blocks instead call setOccluder(false).
            openOcclusion = true;
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_CLOSABLE_START_INDEX)) {
            renderable = new MazeGameCollapsibleWallSnow1Renderable(index, position);
            openOcclusion = true;
        } else if (isInRangeIndex(index, MAZEGAME_ICE1_CLOSABLE_START_INDEX)) {
            renderable = new MazeGameCollapsibleWallIce1Renderable(index, position);
            openOcclusion = true;
        } else if (isInRangeIndex(index, MAZEGAME_ICE1_TR_CLOSABLE_START_INDEX)) {
            // Transparent ice has its own start, 10605, which is 4 above the opaque ice start
            // 10601. The opaque test comes first, so it wins if both ranges contain an index.
            renderable = new MazeGameCollapsibleWallIce1TransparentRenderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_PAVEMENT1_RAISINGBLOCKREMOTE_START_INDEX)) {
            // Each raising block only picks a texture and turns off occlusion. It sets no sounds,
            // events or selectability.
            renderable = new MazeGameRaisingBlockPavement1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_DIRT1_RAISINGBLOCKREMOTE_START_INDEX)) {
            renderable = new MazeGameRaisingBlockDirt1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_PARQUET1_RAISINGBLOCKREMOTE_START_INDEX)) {
            renderable = new MazeGameRaisingBlockParquet1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_BLACKOIL1_RAISINGBLOCKREMOTE_START_INDEX)) {
            renderable = new MazeGameRaisingBlockBlackOil1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_RAISINGBLOCKREMOTE_START_INDEX)) {
            renderable = new MazeGameRaisingBlockSnow1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_ICE1_RAISINGBLOCKREMOTE_START_INDEX)) {
            renderable = new MazeGameRaisingBlockIce1Renderable(index, position);
            super.setOccluder(false);
        }
    }

    /**
     * Returns only the main renderable. The wall tops added through addRenderable are held by the
     * base class and are not returned here.
     */
    @Override
    protected AMazeRenderable getRenderable() {
        return renderable;
    }

    /**
     * This picks a wall-top renderable from the family (brick 1, snow 1 or brick 2) and a main
     * renderable from the material. Unlike buildUserSelectableDoor, this builder registers no
     * event and does not mark the entity selectable.
     */
    private void buildRemoteDoor(final int index, final Vector2 position) {
        if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_DOORREMOTE_START_INDEX)) {
            // The wall top is added to the base class's renderables, while the door itself goes
            // into the renderable field. A door therefore draws at least two renderables.
            super.addRenderable(new MazeGameWallBrick1LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            // Wooden doors set openOcclusion and the doorOpen/doorClose sounds. The portcullis
            // branches only call setOccluder(false) and set no sound.
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_DOORREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameWallSnow1LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_DOORREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_STEEL1_PORTCULLISREMOTE_START_INDEX)) {
            // The portcullis branches reuse the same wall-top classes as the wooden doors of the
            // same family.
            super.addRenderable(new MazeGameWallBrick1LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_STEEL1_PORTCULLISREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameWallSnow1LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_WALL2_STEEL1_PORTCULLISREMOTE_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        }
    }

    /**
     * The first half matches the remote builder case for case: the same wall tops, textures,
     * occlusion and sounds. What is added here is the event and the selectable flag.
     */
    private void buildUserSelectableDoor(final int index, final Vector2 position) {
        if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_DOORUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_DOORUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallSnow1LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_DOORUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2LittleTopRenderable(index, position));
            renderable = new MazeGameDoorWood1Renderable(index, position);
            openOcclusion = true;
            openSound = "doorOpen";
            closeSound = "doorClose";
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_SNOW1_STEEL1_PORTCULLISUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallSnow1LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        } else if (isInRangeIndex(index, MAZEGAME_WALL2_STEEL1_PORTCULLISUSERSELECTION_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2LittleTopRenderable(index, position));
            renderable = new MazeGamePortcullisSteel1Renderable(index, position);
            super.setOccluder(false);
        }

        //Install un evenement pour la porte
        final AMazeEvent event = new AMazeEvent(getId(), AMazeTileUtils.tileToChunkPosition(position), true);
        //Le joueur doit etre pres de l'objet
        event.registerTrigger(new AMazePlayerAroundTileTrigger(position, 2f));
        //L'utilisateur doit avoir selectionne cet objet
        event.registerTrigger(new AMazeIsEntitySelectedTrigger(getId()));
        //L'action sera d'ouvrir cette porte
        event.registerAction(new AMazeTogglePropertyAction(getId(), "open"));
        // The event needs two triggers: the player within 2 of this tile, and this entity
        // selected. Its action toggles the open property. Its identifier is the bare getId(),
        // while the lockable door uses getId() + "_open".
        super.addEvent(event);

        // Selection is what satisfies AMazeIsEntitySelectedTrigger, so the event registered above
        // depends on this flag.
        setSelectable(true);
    }

    /**
     * Methode privee d'initialisation d'un objet de type "porte verrouillee"
     *
     * @param index    l'index du materiau
     * @param position position global de l'objet dans le jeu
     */
    private void buildLockableDoor(final int index, final Vector2 position) {
        // The tile-to-chunk conversion is done once and shared by all three events, so they are
        // all placed in the same chunk as the door.
        final Vector2 chunkPosition = AMazeTileUtils.tileToChunkPosition(position);
        // This open event has the same triggers and action as the user-selectable door. It is
        // added right away and needs no colour-specific step.
        final AMazeEvent event = new AMazeEvent(getId() + "_open", chunkPosition, true);
        event.registerTrigger(new AMazePlayerAroundTileTrigger(position, 2f));                                          //Le joueur doit etre pres de l'objet
        event.registerTrigger(new AMazeIsEntitySelectedTrigger(getId()));                                               //L'utilisateur doit avoir selectionne cet objet
        event.registerAction(new AMazeTogglePropertyAction(getId(), "open"));                                         //L'action sera d'ouvrir cette porte
        addEvent(event);

        // The unlock event is built without the third constructor argument that the open and fail
        // events pass. Its key trigger and its key actions are only added in the colour branch
        // below, so it is incomplete until then.
        final AMazeEvent eventF1 = new AMazeEvent(getId() + "_unlock", chunkPosition);
        eventF1.registerTrigger(new AMazePlayerAroundTileTrigger(position, 2f));                                        //Le joueur doit etre pres de l'objet
        eventF1.registerTrigger(new AMazeIsEntitySelectedTrigger(getId()));                                             //L'utilisateur doit avoir selectionne cet objet
        // Toggling locked flips the state set by setLocked(true) at the end of this method.
        eventF1.registerAction(new AMazeTogglePropertyAction(getId(), "locked"));                                     //L'action sera de deverrouiller cette porte
        eventF1.registerAction(new AMazeDisableEventAction(getId() + "_unlockfail"));                                   //Desactiver l'evenement d'echec
        //L'action d'echec sera d'afficher un message disant pourquoi l'action a echoue.

        final AMazeEvent eventF2 = new AMazeEvent(getId() + "_unlockfail", chunkPosition, true);
        // The fail event starts with only proximity and selection. The colour branch adds its
        // key-exhausted check and its message.
        eventF2.registerTrigger(new AMazePlayerAroundTileTrigger(position, 2f));                                        //Le joueur doit etre pres de l'objet
        eventF2.registerTrigger(new AMazeIsEntitySelectedTrigger(getId()));                                             //L'utilisateur doit avoir selectionne cet objet


        // The wall top uses the same explicit spans as the constructor. For example, index 10059
        // is at least 10053 and below 10069, so it gets the snow wall top.
        if (index >= MAZEGAME_WALL1_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < MAZEGAME_WALL1_CLOSABLE_START_INDEX) {
            super.addRenderable(new MazeGameWallBrick1LittleTopRenderable(index, position));
        } else if (index >= MAZEGAME_SNOW1_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < 10069) {
            super.addRenderable(new MazeGameWallSnow1LittleTopRenderable(index, position));
        } else if (index >= MAZEGAME_WALL2_WOOD1_GREYDOORLOCKABLE_START_INDEX && index < MAZEGAME_WALL2_CLOSABLE_START_INDEX) {
            super.addRenderable(new MazeGameWallBrick2LittleTopRenderable(index, position));
        }

        // The colour checks here and the renderable choice below test the same starts in the same
        // order, so the key a door requires always matches its texture.
        if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_GREYDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_GREYDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_GREYDOORLOCKABLE_START_INDEX)) {
            // Unlock requires exhausted to be false, and the fail message requires it to be true,
            // so for a given key state only one of the two can fire. On success the unlock event
            // also disables the fail event.
            eventF1.registerTrigger(new AMazeIsEntityPropertyFalseTrigger("MazeGamePlayerGreyKeyEntity", "exhausted"));  //Si le joueur a encore une cle grise...
            // The key object is named by a class-like string, and the consume action and both
            // property triggers must use the same name for the check and the removal to refer to
            // one object.
            eventF1.registerAction(new AMazeConsumePlayerObjectAction("MazeGamePlayerGreyKeyEntity"));                  //On l'utilise. (on la perd)
            // Message text is looked up through AMazeEngine.i18n when the door is built, so the
            // key names used here must exist in the loaded bundle.
            eventF1.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("grey_key_used")));    //Faire un message pour s'avertir au joueur que sa cle a ete utilisee.
            eventF2.registerTrigger(new AMazeIsEntityPropertyTrueTrigger("MazeGamePlayerGreyKeyEntity", "exhausted"));  //Si le joueur n'a plus de cle grise...
            eventF2.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("grey_key_required")));//Faire un message pour lui dire qu'elle est requise.
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_REDDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_REDDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_REDDOORLOCKABLE_START_INDEX)) {
            eventF1.registerTrigger(new AMazeIsEntityPropertyFalseTrigger("MazeGamePlayerRedKeyEntity", "exhausted"));   //Si le joueur a encore une cle rouge...
            eventF1.registerAction(new AMazeConsumePlayerObjectAction("MazeGamePlayerRedKeyEntity"));                   //On l'utilise. (on la perd)
            eventF1.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("red_key_used")));     //Faire un message pour s'avertir au joueur que sa cle a ete utilisee.
            eventF2.registerTrigger(new AMazeIsEntityPropertyTrueTrigger("MazeGamePlayerRedKeyEntity", "exhausted"));   //Si le joueur n'a plus de cle rouge...
            eventF2.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("red_key_required")));  //Faire un message pour lui dire qu'elle est requise.
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_BLUEDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_BLUEDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_BLUEDOORLOCKABLE_START_INDEX)) {
            eventF1.registerTrigger(new AMazeIsEntityPropertyFalseTrigger("MazeGamePlayerBlueKeyEntity", "exhausted")); //Si le joueur a encore une cle bleue...
            eventF1.registerAction(new AMazeConsumePlayerObjectAction("MazeGamePlayerBlueKeyEntity"));                  //On l'utilise. (on la perd)
            eventF1.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("blue_key_used")));    //Faire un message pour s'avertir au joueur que sa cle a ete utilisee.
            eventF2.registerTrigger(new AMazeIsEntityPropertyTrueTrigger("MazeGamePlayerBlueKeyEntity", "exhausted"));  //Si le joueur n'a plus de cle bleue...
            eventF2.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("blue_key_required"))); //Faire un message pour lui dire qu'elle est requise.
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_GREENDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_GREENDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_GREENDOORLOCKABLE_START_INDEX)) {
            eventF1.registerTrigger(new AMazeIsEntityPropertyFalseTrigger("MazeGamePlayerGreenKeyEntity", "exhausted")); //Si le joueur a encore une cle verte...
            eventF1.registerAction(new AMazeConsumePlayerObjectAction("MazeGamePlayerGreenKeyEntity"));                   //On l'utilise. (on la perd)
            eventF1.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("green_key_used"))); //Faire un message pour s'avertir au joueur que sa cle a ete utilisee.
            eventF2.registerTrigger(new AMazeIsEntityPropertyTrueTrigger("MazeGamePlayerGreenKeyEntity", "exhausted"));  //Si le joueur n'a plus de cle verte...
            eventF2.registerAction(new AMazeShowInScreenMessageAction(AMazeEngine.i18n.getString("green_key_required"))); //Faire un message pour lui dire qu'elle est requise.
        }

        // This chooses the locked-door texture by colour. It is kept separate from the event
        // branch above, but the two must stay in the same order.
        if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_GREYDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_GREYDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_GREYDOORLOCKABLE_START_INDEX)) {
            renderable = new MazeGameDoorGreyLockWood1Renderable(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_REDDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_REDDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_REDDOORLOCKABLE_START_INDEX)) {
            renderable = new MazeGameDoorRedLockWood1Renderable(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_BLUEDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_BLUEDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_BLUEDOORLOCKABLE_START_INDEX)) {
            renderable = new MazeGameDoorBlueLockWood1Renderable(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL1_WOOD1_GREENDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_SNOW1_WOOD1_GREENDOORLOCKABLE_START_INDEX) ||
                isInRangeIndex(index, MAZEGAME_WALL2_WOOD1_GREENDOORLOCKABLE_START_INDEX)) {
            renderable = new MazeGameDoorGreenLockWood1Renderable(index, position);
        }

        // The unlock and fail events are handed over only after the colour branch has added their
        // key triggers and actions.
        super.addEvent(eventF1);
        super.addEvent(eventF2);
        // The door starts locked and selectable, and its open state stays untouched until locked
        // is toggled.
        super.setLocked(true);
        super.setSelectable(true);
        // Every lockable colour shares the same occlusion setting and door sounds as the wooden
        // doors.
        openOcclusion = true;
        openSound = "doorOpen";
        closeSound = "doorClose";
    }

    /**
     * Only the brick 1 and brick 2 collapsible walls come here. Both sounds are set to
     * wallCollapse, so opening and closing sound the same, and neither occlusion flag is changed.
     */
    private void buildClosableWall(final int index, final Vector2 position) {
        if (isInRangeIndex(index, MAZEGAME_WALL1_CLOSABLE_START_INDEX)) {
            renderable = new MazeGameCollapsibleWallBrick1Renderable(index, position);
        } else if (isInRangeIndex(index, MAZEGAME_WALL2_CLOSABLE_START_INDEX)) {
            renderable = new MazeGameCollapsibleWallBrick2Renderable(index, position);
        }
        // The sounds are assigned after the if/else, so they are set even when neither branch
        // matched and renderable stays null.
        openSound = "wallCollapse";
        closeSound = "wallCollapse";
    }
}
