/*
 * Builds an animated overview map by placing three ghosts, two sea storms and sixteen ship and
 * cart transports over the base map, then adding their actors to the parent group. Ghosts and
 * transports are kept in two lists. populateMapWithItems fills them, addActors resets and attaches
 * them, and act draws from them. In act, two timers that add up frame time each pick random items
 * to animate every few seconds. Until populateMapWithItems runs, both lists are empty and act's
 * random-pick loops run zero times. dispose empties both lists after the base class is disposed.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.Widget.Map.Items.Abstract.MazeGameMapPointToPointItem;
import tms.gdx.castlemaze.Widget.Map.Items.MazeGameMapGhostItem;
import tms.gdx.castlemaze.Widget.Map.Items.MazeGameMapSeaStormItem;
import tms.gdx.castlemaze.Widget.Map.Items.MazeGameMapTransportCartEmptyItem;
import tms.gdx.castlemaze.Widget.Map.Items.MazeGameMapTransportCartGoldItem;
import tms.gdx.castlemaze.Widget.Map.Items.MazeGameMapTransportShipItem;
import tms.gdx.castlemaze.Widget.Map.MazeGameMapActor;
import tms.gdx.castlemaze.Widget.Map.MazeGameMapItem;

public class MazeGameMap1Actor extends MazeGameMapActor {
	/**
	 * Seconds of frame delta between attempts to animate a ghost; act compares with >, so the
	 * attempt fires on the first frame past 5 s.
	 */
	private static final float MAZEGAME_MAP_GHOSTS_ANIMATION_TIMEOUT = 5f;
	/**
	 * Same as the ghost timeout, but for transports every 3 s.
	 */
	private static final float MAZEGAME_MAP_TRANSPORT_ANIMATION_TIMEOUT = 3f;
	/**
	 * Grows by each frame's delta until it passes the timeout, then act resets it to exactly 0, so
	 * that frame's overshoot is dropped.
	 */
	private float ghostsAnimationTimer = 0f;
	/**
	 * Filled only in populateMapWithItems; its size sets how many random picks animateRandomGhost
	 * makes.
	 */
	private Array<MazeGameMapGhostItem> ghosts = new Array<MazeGameMapGhostItem>();
	private float transportAnimationTimer = 0f;
	/**
	 * Holds both directions of each route; every reversed entry sits directly after the entry it
	 * was built from.
	 */
	private Array<MazeGameMapPointToPointItem> transports = new Array<MazeGameMapPointToPointItem>();

	public MazeGameMap1Actor(MazeGameAssetLoader assetLoader) {
		super(assetLoader);
	}

	@Override
	public void populateMapWithItems() {
		/* Ghosts */
		// Haunted windmill
		MazeGameMapGhostItem ghost = new MazeGameMapGhostItem(super.getMapSkin());
		ghost.setPosition(1325f, 225f);
		ghost.setScale(0.25f, 0.25f);
		// Ghosts are only collected here; their actors are reset and attached later in addActors.
		ghosts.add(ghost);

		// North cemetery
		ghost = new MazeGameMapGhostItem(super.getMapSkin());
		ghost.setPosition(1200f, 125f);
		ghost.setScale(0.25f, 0.25f);
		ghosts.add(ghost);

		// Castle ghost
		ghost = new MazeGameMapGhostItem(super.getMapSkin());
		ghost.setPosition(1150f, 205f);
		ghost.setScale(0.25f, 0.25f);
		ghosts.add(ghost);

		/* Sea storm */
		// North sea storm
		MazeGameMapSeaStormItem seaStorm = new MazeGameMapSeaStormItem(super.getMapSkin());
		seaStorm.setPosition(1720f, 1558f);
		seaStorm.setToInitialAnimation();
		// Only this storm gets a movement action: a forever loop of three linear moves lasting 20
		// + 20 + 30 = 70 seconds, whose last target repeats the start coordinates 1720,1558.
		seaStorm.setAction(Actions.forever(Actions.sequence(
				Actions.moveToAligned(1600f, 1600f, Align.center, 20f, Interpolation.linear),
				Actions.moveToAligned(1600f, 1728f, Align.center, 20f, Interpolation.linear),
				Actions.moveToAligned(1720f, 1558f, Align.center, 30f, Interpolation.linear))), true);
		// Started here at once, because storms are kept in neither list and the act timers never
		// pick them.
		seaStorm.animate();
		// Storm actors go straight to the group instead of through addActors.
		super.addActor(seaStorm.getActor());

		// South sea storm
		seaStorm = new MazeGameMapSeaStormItem(super.getMapSkin());
		seaStorm.setPosition(280f, 1798f);
		seaStorm.setToInitialAnimation();
		// The south storm is given no movement action and no animate call here.
		super.addActor(seaStorm.getActor());

		/* Transport */
		// Left naval transport
		MazeGameMapPointToPointItem shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		shipTransport.setPosition(1278f, 1708f);
		shipTransport.setScale(0.4f, 0.4f);
		// Initial x direction is -1 even though the path nodes run to larger x, from 1278 out to
		// 1420.
		shipTransport.setInitialDirX(-1f);
		shipTransport.setPath(new MazeGameMapPointToPointItem.Node(1350f, 1708f),
				new MazeGameMapPointToPointItem.Node(1400f, 1738f),
				new MazeGameMapPointToPointItem.Node(1420f, 1778f));
		// One duration for the whole route: 5 s across the three nodes here.
		shipTransport.setOverallTransportDuration(5f);
		transports.add(shipTransport);
		// Right naval transport
		shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		// Reverse of the previously added transport
		shipTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		// Must be added right after its source, because each reversal reads transports.get(size -
		// 1); adding another transport between a pair would reverse the wrong route.
		transports.add(shipTransport);
		// Castle Cradle Park Transport
		MazeGameMapPointToPointItem cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.setPosition(1160f, 1714f);
		cartTransport.setScale(0.3f, 0.3f);
		cartTransport.setPath(new MazeGameMapPointToPointItem.Node(1100f, 1705f),
				new MazeGameMapPointToPointItem.Node(1090f, 1662f), new MazeGameMapPointToPointItem.Node(1056f, 1655f),
				new MazeGameMapPointToPointItem.Node(1030f, 1670f),
				new MazeGameMapPointToPointItem.Node(1020f, 1710f));
		cartTransport.setOverallTransportDuration(7.5f);
		transports.add(cartTransport);
		// Castle Cradle Park Transport
		cartTransport = new MazeGameMapTransportCartGoldItem(super.getMapSkin());
		// Reverse of the previously added transport
		cartTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		// The return trip uses the gold cart type while reversing the empty cart's route.
		transports.add(cartTransport);
		// Philosophers Grotto Transport
		shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		// Starts at the same point and first node (1350,1708) as the left naval transport, then
		// follows 17 nodes in all down to y 572 over 30 s.
		shipTransport.setPosition(1278f, 1708f);
		shipTransport.setScale(0.4f, 0.4f);
		shipTransport.setInitialDirX(-1f);
		shipTransport.setPath(new MazeGameMapPointToPointItem.Node(1350f, 1708f),
				new MazeGameMapPointToPointItem.Node(1407f, 1641f), new MazeGameMapPointToPointItem.Node(1470f, 1418f),
				new MazeGameMapPointToPointItem.Node(1520f, 1303f), new MazeGameMapPointToPointItem.Node(1595f, 1178f),
				new MazeGameMapPointToPointItem.Node(1622f, 1113f), new MazeGameMapPointToPointItem.Node(1632f, 1006f),
				new MazeGameMapPointToPointItem.Node(1620f, 953f), new MazeGameMapPointToPointItem.Node(1582f, 916f),
				new MazeGameMapPointToPointItem.Node(1500f, 880f), new MazeGameMapPointToPointItem.Node(1485f, 848f),
				new MazeGameMapPointToPointItem.Node(1505f, 823f), new MazeGameMapPointToPointItem.Node(1567f, 791f),
				new MazeGameMapPointToPointItem.Node(1600f, 706f), new MazeGameMapPointToPointItem.Node(1590f, 655f),
				new MazeGameMapPointToPointItem.Node(1540f, 603f), new MazeGameMapPointToPointItem.Node(1446f, 572f));
		shipTransport.setOverallTransportDuration(30f);
		transports.add(shipTransport);
		// Bermuda Board Transport
		shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		// Reverse of the previously added transport, initially facing left
		shipTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		// Called after the reversal, so -1 is the facing in effect whatever the reversal assigned.
		shipTransport.setInitialDirX(-1f);
		transports.add(shipTransport);
		// Anthills Isle Transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.setPosition(1325f, 588f);
		cartTransport.setScale(0.3f, 0.3f);
		cartTransport.setPath(new MazeGameMapPointToPointItem.Node(1275f, 570f),
				new MazeGameMapPointToPointItem.Node(1245f, 513f), new MazeGameMapPointToPointItem.Node(1252f, 470f),
				new MazeGameMapPointToPointItem.Node(1240f, 436f),
				new MazeGameMapPointToPointItem.Node(1132f, 318f));
		cartTransport.setOverallTransportDuration(10f);
		transports.add(cartTransport);
		// Anthills Isle Transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		transports.add(cartTransport);
		// Armoury Pillage Transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		// Shares its start point 1325,588 with the Anthills Isle cart but follows a different
		// path.
		cartTransport.setPosition(1325f, 588f);
		cartTransport.setScale(0.3f, 0.3f);
		cartTransport.setPath(new MazeGameMapPointToPointItem.Node(1275f, 603f),
				new MazeGameMapPointToPointItem.Node(890f, 816f), new MazeGameMapPointToPointItem.Node(860f, 821f),
				new MazeGameMapPointToPointItem.Node(810f, 813f), new MazeGameMapPointToPointItem.Node(710f, 708f));
		cartTransport.setOverallTransportDuration(20f);
		transports.add(cartTransport);
		// Armoury Pillage Transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		transports.add(cartTransport);
		// Lopsided central transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.setPosition(850f, 822f);
		cartTransport.setScale(0.3f, 0.3f);
		cartTransport.setPath(new MazeGameMapPointToPointItem.Node(770f, 829f),
				new MazeGameMapPointToPointItem.Node(738f, 846f), new MazeGameMapPointToPointItem.Node(695f, 903f),
				new MazeGameMapPointToPointItem.Node(663f, 921f), new MazeGameMapPointToPointItem.Node(593f, 933f),
				new MazeGameMapPointToPointItem.Node(452f, 913f));
		cartTransport.setOverallTransportDuration(10f);
		transports.add(cartTransport);
		// Lopsided central transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		transports.add(cartTransport);
		// North castle transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.setPosition(996f, 1728f);
		cartTransport.setScale(0.3f, 0.3f);
		cartTransport.setPath(new MazeGameMapPointToPointItem.Node(911f, 1728f),
				new MazeGameMapPointToPointItem.Node(845f, 1700f), new MazeGameMapPointToPointItem.Node(792f, 1702f),
				new MazeGameMapPointToPointItem.Node(785f, 1715f));
		cartTransport.setOverallTransportDuration(5f);
		transports.add(cartTransport);
		// North castle transport
		cartTransport = new MazeGameMapTransportCartEmptyItem(super.getMapSkin());
		cartTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		transports.add(cartTransport);
		// South bay transport
		shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		shipTransport.setPosition(753f, 1778f);
		shipTransport.setScale(0.3f, 0.3f);
		shipTransport.setPath(new MazeGameMapPointToPointItem.Node(676f, 1820f),
				new MazeGameMapPointToPointItem.Node(607f, 1795f), new MazeGameMapPointToPointItem.Node(573f, 1795f));
		shipTransport.setOverallTransportDuration(5f);
		transports.add(shipTransport);
		// South bay transport
		shipTransport = new MazeGameMapTransportShipItem(super.getMapSkin());
		shipTransport.reversedMapTransportItem(transports.get(transports.size - 1));
		transports.add(shipTransport);

		// Runs once both lists are complete, and before the base call, so every collected ghost
		// and transport is considered for attaching.
		addActors();

		/* Done */
		super.populateMapWithItems();
	}

	/**
	 * Resets each ghost and transport to its initial animation and attaches its actor. Items whose
	 * getActor returns null are skipped and never attached, yet they stay in the lists and act can
	 * still pick them.
	 */
	private void addActors() {
		/* Ghosts */
		for (MazeGameMapGhostItem ghost : ghosts) {
			Actor actor = ghost.getActor();
			if (actor == null) {
				continue;
			}
			ghost.setToInitialAnimation();
			super.addActor(actor);
		}

		/* Transport */
		for (MazeGameMapItem transport : transports) {
			Actor actor = transport.getActor();
			if (actor == null) {
				continue;
			}
			transport.setToInitialAnimation();
			super.addActor(actor);
		}
	}

	@Override
	protected String getMapFilePath() {
		// Fixed path with no map index or extension; the fog pack path below sits in the same
		// folder.
		return "castlemaze/level/Map/map";
	}

	@Override
	protected String getPackFogFilePath() {
		return "castlemaze/level/Map/packFog";
	}

	/**
	 * Makes up to ghosts.size / 2 random picks and stops at the first ghost whose animate()
	 * returns true. With the three ghosts here that is 3 / 2 = 1 pick, so if that call returns
	 * false no ghost starts this round; indices may repeat across picks.
	 */
	private void animateRandomGhost() {
		for (int i = 0; i < (ghosts.size / 2); i++) {
			int ranGhost = AMazeEngine.rng.nextInt(ghosts.size);
			MazeGameMapGhostItem ghost = ghosts.get(ranGhost);
			if (ghost == null) {
				continue;
			}
			if (ghost.animate()) {
				break;
			}
		}
	}

	/**
	 * Same scheme with transports.size / 3 picks: 16 transports give 16 / 3 = 5 tries at indices
	 * 0..15, ending early on the first animate() that returns true.
	 */
	private void animateRandomTransport() {
		for (int i = 0; i < (transports.size / 3); i++) {
			int ranTransport = AMazeEngine.rng.nextInt(transports.size);
			MazeGameMapItem transport = transports.get(ranTransport);
			if (transport == null) {
				continue;
			}
			if (transport.animate()) {
				break;
			}
		}
	}

	@Override
	public void act(float delta) {
		// The base class acts first, then both timers advance independently by the same delta.
		super.act(delta);
		// Example: at 60 fps each delta is about 0.0167, so this timer passes 5 after about 300
		// frames and the transport timer passes 3 after about 180.
		if ((ghostsAnimationTimer += delta) > MAZEGAME_MAP_GHOSTS_ANIMATION_TIMEOUT) {
			ghostsAnimationTimer = 0f;
			animateRandomGhost();
		}
		if ((transportAnimationTimer += delta) > MAZEGAME_MAP_TRANSPORT_ANIMATION_TIMEOUT) {
			transportAnimationTimer = 0f;
			animateRandomTransport();
		}
	}

	@Override
	public void dispose() {
		// Base disposal runs before the lists are cleared; clearing only drops this class's
		// references to the items.
		super.dispose();
		ghosts.clear();
		transports.clear();
	}
}
