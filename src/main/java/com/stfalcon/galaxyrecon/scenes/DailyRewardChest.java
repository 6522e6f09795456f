/*
 * A chest in the daily reward scene that holds rewardAmount. The first f-free-form down touch is
 * not assumed here: the first down touch while the scene's rewardClaimed flag is false grants the
 * gold, sets the next reward time 24 hours ahead and saves progress. It then plays the effect: a
 * fading copy of the chest, a tile switch and a growing LevelBadge whose sequence ends in
 * DailyRewardChestListener. The flag sits on the scene, so only one chest across the scene can pay
 * out.
 */
package com.stfalcon.galaxyrecon.scenes;

import com.stfalcon.galaxyrecon.managers.ProgressManager;
import com.stfalcon.galaxyrecon.managers.ResourcesManager;
import com.stfalcon.galaxyrecon.progress.Price;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;

final class DailyRewardChest extends TiledSprite
{

	final DailyRewardScene dailyReward;
	int rewardAmount;

	public DailyRewardChest(DailyRewardScene dailyReward, float x, float y, int amount)
	{
		super(x, y, ResourcesManager.getInstance().chestRegion, dailyReward.vbom);
		this.dailyReward = dailyReward;
		rewardAmount = amount;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if (pSceneTouchEvent.isActionDown() && !dailyReward.rewardClaimed)
		{
			// Set before any other step so a repeated touch on this or any other chest sees it
			// already claimed.
			dailyReward.rewardClaimed = true;
			// The gold goes into the second Price argument; 24L * 3600000 below is 86,400,000 ms.
			ProgressManager.getInstance().getPlayerProgress().increaseMoney(new Price(0, rewardAmount));
			
			//сет срока до следующего бонуса (24 ч)
			ProgressManager.getInstance().getPlayerProgress().nextDailyRewardTime = System.currentTimeMillis() + 24L * 3600000;
			
			// Saved after both progress changes, so the gold and the next time are stored
			// together.
			ProgressManager.getInstance().saveDataProgress();
			dailyReward.updateMoneyBar();

			//дублируем сундук для эффектной анимации
			Sprite chest = new Sprite(0.0F, 0.0F, ResourcesManager.getInstance().chestRegion
					.getTextureRegion(2), dailyReward.vbom);
			
			attachChild(chest);
			chest.registerEntityModifier(new AlphaModifier(2.0F, 1.0F, 0.0F));
			
			// The chest shows tile 1 while the fading copy uses tile 2.
			setCurrentTileIndex(1);
			LevelBadge badge = new LevelBadge(dailyReward, rewardAmount);
			// Centres the badge on the chest, then shifts it 15 left.
			badge.setPosition((getX() + getWidth() / 2.0F) - badge.badgeWidth / 2.0F - 15F, getY()
					+ getHeight() / 2.0F - badge.badgeHeight / 2.0F);
			dailyReward.wheel.attachChild(badge);
			badge.registerEntityModifier(new SequenceEntityModifier(
					new ScaleModifier(1.0F, 1.0F, 2.0F, EaseBounceOut.getInstance()),
					new DelayModifier(1.5F, new DailyRewardChestListener(this))));
		}
		// Returns false for every touch, claimed or not, so the touch is never reported as
		// handled.
		return false;
	}
}
