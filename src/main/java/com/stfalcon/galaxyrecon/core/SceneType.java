/*
 * Thirteen scene identifiers. ordinal() follows declaration order, so inserting or reordering
 * constants changes the ordinals of those after the change.
 */
package com.stfalcon.galaxyrecon.core;

public enum SceneType {
    SCENE_MAIN_MENU,
    SCENE_SELECT_GAME_TYPE_MENU,
    SCENE_SELECT_PLANET,
    SCENE_SELECT_LEVEL,
    SCENE_GAME,
    SCENE_MENU_LOADING,
    SCENE_GAME_LOADING,
    SCENE_INTRO_STORY_COMICS,
    SCENE_INTRO_LOGOS_COMICS,
    SCENE_COMICS,
    SCENE_BUY_MONEY,
    SCENE_WINNER,
    MAIN_HELP_SCENE
}
