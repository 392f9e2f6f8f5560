/*
 * Eight constants naming menu screens plus new-game and level-loaded transitions.
 */
package tms.gdx.castlemaze.Menu;

public enum MazeGameMenuAction {
	MAINMENU, PACKSELECTIONMENU, LEVELSELECTIONMENU, CONTINUEGAMEMENU, SETTINGSMENU, ABOUTMENU, NEWGAME, LEVELLOADED, ;
}
