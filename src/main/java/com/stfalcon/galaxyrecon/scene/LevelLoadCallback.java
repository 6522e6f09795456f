/*
 * Timer callback that makes GameScene transition to the tutorial dialog its level returns for the
 * current stage.
 */
package com.stfalcon.galaxyrecon.scene;

final class LevelLoadCallback implements org.andengine.b.b.b.a_2
{
  final GameScene owner;

  LevelLoadCallback(GameScene gameScene)
  {
    this.owner = gameScene;
  }

  @Override
  public final void a(org.andengine.b.b.b.b_2 timerHandler)
  {
    this.owner.transitionTo(this.owner.level.tutorialDialog(this.owner.stage));
  }
}
