/*
 * Holds the player's loaded game state as one shared instance and answers queries and updates
 * against it by scanning in-memory lists. loadGame fills a ShopCatalog, the settings and the
 * unlocked-key map from GameDatabase. saveGame hands the same objects to SaveGameTask, which reads
 * these package-private fields directly. Selections are boolean flags on list items: purchasable
 * marks the chosen weapon and armor, enabled the chosen chapter, unlocked the current level and
 * selected a completed level. Achievement progress lives in the prices map and is reported to the
 * games client.
 */
package com.stfalcon.galaxyrecon.core;

import android.util.Log;

import com.stfalcon.galaxyrecon.GalaxyReconApp;
import com.stfalcon.galaxyrecon.GameActivity;
import com.stfalcon.galaxyrecon.GameDatabase;
import com.stfalcon.galaxyrecon.bonus.Consumable;
import com.stfalcon.galaxyrecon.bonus.ConsumableShopItem;
import com.stfalcon.galaxyrecon.factory.PlayerWeapon;
import com.stfalcon.galaxyrecon.shop2.ArmorItem;
import com.stfalcon.galaxyrecon.shop2.ItemEntry;
import com.stfalcon.galaxyrecon.shop2.Mover;
import com.stfalcon.galaxyrecon.shop2.ShopCatalog;
import com.stfalcon.galaxyrecon.shop2.ShopItemInfo;
import com.stfalcon.galaxyrecon.shop2.WeaponItem;
import com.stfalcon.galaxyrecon.shop2.WeaponSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameDataManager
{
  public static final String TAG = "GalaxyRecon_" + GameDataManager.class.getName();
  public static int selectedLevelIndex = -1;
  private static GameDataManager instance;
  public HashMap unlockedKeys;
  /**
   * Stays null until the first loadGame completes, so every method that scans the catalog needs a
   * successful load first.
   */
  ShopCatalog data;
  Mover settings;

  /**
   * Counts entries with selected set, then divides by the entry count before scaling, in float
   * arithmetic. For example, 3 selected of 12 gives 3f / 12 * 100 = 25.0. With no entries the
   * result is 0f / 0, which is NaN.
   */
  public static float calculateProgress(WeaponSlot paramWeaponSlot)
  {
    int i = 0;
    Iterator localIterator = paramWeaponSlot.entries.iterator();
    while (localIterator.hasNext())
      if (((ShopItemInfo)localIterator.next()).selected)
        i++;
    Log.v(TAG,"complited " + i + " levels");
    return (float) i / paramWeaponSlot.entries.size() * 100.0F;
  }

  public static GameDataManager getInstance()
  {
    if (instance == null)
      instance = new GameDataManager();
    return instance;
  }

  /**
   * Reads purchased from the first pickup whose consumable matches by reference. It returns 0 both
   * when nothing matches and when the stock is empty.
   */
  public int getUpgradeLevel(Consumable paramAbilityType)
  {
    Iterator localIterator = this.data.pickups.iterator();
    while (localIterator.hasNext())
    {
      ConsumableShopItem localAbilityShopInfo = (ConsumableShopItem)localIterator.next();
      if (paramAbilityType == localAbilityShopInfo.consumable)
        return localAbilityShopInfo.purchased;
    }
    return 0;
  }

  /**
   * Returns the first weapon of that type in list order, or null when there is none; isWeaponOwned
   * depends on this.
   */
  public WeaponItem findWeapon(PlayerWeapon paramWeaponType)
  {
    Iterator localIterator = this.data.weapons.iterator();
    while (localIterator.hasNext())
    {
      WeaponItem localGunShopInfo = (WeaponItem)localIterator.next();
      if (localGunShopInfo.weaponType == paramWeaponType)
        return localGunShopInfo;
    }
    return null;
  }

  /**
   * Clears enabled on every chapter, then sets it on the one at the index, so exactly one is
   * enabled afterwards. An index outside 0..size-1, such as 3 on a three-chapter list, leaves
   * every flag untouched.
   */
  public void selectPlanet(int paramInt)
  {
    if ((paramInt < this.data.upgrades.size()) && (paramInt >= 0))
    {
      Iterator localIterator = this.data.upgrades.iterator();
      while (localIterator.hasNext())
        ((WeaponSlot)localIterator.next()).enabled = false;
      ((WeaponSlot)this.data.upgrades.get(paramInt)).enabled = true;
    }
  }

  /**
   * Progress stops counting once cost reaches tier. Otherwise the amount is added, and if cost now
   * meets tier while signed in, the key itself is sent as the achievement id. For example, tier
   * 10, cost 8 and amount 5 give cost 13 and one unlock. When signed out, the count is still
   * stored and checkAchievements reports it later.
   */
  public void addProgress(String paramString, int paramInt)
  {
    if (((ItemEntry)this.data.prices.get(paramString)).cost >= ((ItemEntry)this.data.prices.get(paramString)).tier)
      return;
    ((ItemEntry)this.data.prices.get(paramString)).cost += paramInt;
    if ((((ItemEntry)this.data.prices.get(paramString)).cost < ((ItemEntry)this.data.prices.get(paramString)).tier) || (!GameActivity.getInstance().gamesClient.isSignedIn()))
      return;
    GameActivity.getInstance().gamesClient.unlockAchievement(paramString);
  }

  /**
   * Sends an unlock for every key whose cost has reached its tier, including keys already sent by
   * addProgress or incrementProgress.
   */
  public void checkAchievements()
  {
    if (!GameActivity.getInstance().gamesClient.isSignedIn())
      return;
    Iterator iterator = this.data.prices.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry value = (Map.Entry)iterator.next();
      if (((ItemEntry)this.data.prices.get(value.getKey())).cost >= ((ItemEntry)this.data.prices.get(value.getKey())).tier)
      {
    	  GameActivity.getInstance().gamesClient.unlockAchievement((String)value.getKey());
      }
    }
  }

  /**
   * Decrements the first matching pickup only when hasUpgrade sees stock above zero, so the count
   * does not drop below zero here. It returns false for no match or no stock.
   */
  public boolean consumeUpgrade(Consumable paramAbilityType)
  {
    Iterator localIterator = this.data.pickups.iterator();
    while (localIterator.hasNext())
    {
      ConsumableShopItem localAbilityShopInfo = (ConsumableShopItem)localIterator.next();
      if (paramAbilityType == localAbilityShopInfo.consumable && hasUpgrade(paramAbilityType))
      {
        localAbilityShopInfo.purchased = (-1 + localAbilityShopInfo.purchased);
        return true;
      }
    }
    return false;
  }

  public void incrementProgress(String paramString)
  {
    if (((ItemEntry)this.data.prices.get(paramString)).cost >= ((ItemEntry)this.data.prices.get(paramString)).tier)
      return;
    ((ItemEntry)this.data.prices.get(paramString)).cost = (1 + ((ItemEntry)this.data.prices.get(paramString)).cost);
    if ((((ItemEntry)this.data.prices.get(paramString)).cost < ((ItemEntry)this.data.prices.get(paramString)).tier) || (!GameActivity.getInstance().gamesClient.isSignedIn()))
      return;
    GameActivity.getInstance().gamesClient.unlockAchievement(paramString);
  }

  /**
   * Both this lookup and unlock pass the name through GalaxyReconApp.md5, so unlockedKeys holds
   * the transformed strings, not the raw names.
   */
  public boolean isUnlocked(String paramString)
  {
    return this.unlockedKeys.containsKey(GalaxyReconApp.md5(paramString));
  }

  public void loadGame()
  {
    try
    {
      // A fresh catalog is filled first and replaces the current one only once all its lists have
      // loaded; if a load throws, the current catalog stays, as do the fields not yet loaded.
      ShopCatalog data = new ShopCatalog();

      // The inner finally closes the database only after openDatabase has returned. Every
      // exception ends in the outer catch and is only printed, so callers get no failure signal.
      GameDatabase helper = GalaxyReconApp.getInstance().helper;
      helper.openDatabase();
      try
      {
        data.upgrades = helper.loadPlanets();
        data.ammo = helper.loadSurviveLevels();
        data.weapons = helper.loadGuns();
        data.armors = helper.loadArmors();
        data.pickups = helper.loadGoods();
        this.settings = helper.loadPlayer();
        data.prices = helper.loadAchievements();
        this.data = data;
        // Loaded after the catalog swap, so a failure here keeps the new catalog together with the
        // previous key map.
        this.unlockedKeys = helper.loadDialogs();
      }
      finally
      {
        helper.close();
      }
    }
    catch (Exception e)
    {
    	e.printStackTrace();

    }
  }

  public void unlock(String paramString)
  {
    this.unlockedKeys.put(GalaxyReconApp.md5(paramString), true);
  }

  /**
   * Unlike the lookups, this increments every pickup entry with a matching consumable, not just
   * the first.
   */
  public void addUpgrade(Consumable paramAbilityType)
  {
    Iterator localIterator = this.data.pickups.iterator();
    while (localIterator.hasNext())
    {
      ConsumableShopItem localAbilityShopInfo = (ConsumableShopItem)localIterator.next();
      if (paramAbilityType != localAbilityShopInfo.consumable)
        continue;
      localAbilityShopInfo.purchased = (1 + localAbilityShopInfo.purchased);
    }
  }

  /**
   * Builds a new list of weapons for which isAvailable() is false, leaving out PISTOL.
   */
  public ArrayList getAvailableWeapons()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.data.weapons.iterator();
    while (localIterator.hasNext())
    {
    	WeaponItem localGunShopInfo = (WeaponItem)localIterator.next();
      if (localGunShopInfo.isAvailable() || localGunShopInfo.weaponType == PlayerWeapon.PISTOL)
        continue;
      localArrayList.add(localGunShopInfo);
    }
    return localArrayList;
  }

  /**
   * Returns the first armor in list order with the selected armor's weaponType and a higher tier,
   * which need not be the highest. For example, with the selected armor at tier 1 and later tiers
   * 3 then 2, tier 3 is returned. Without such an armor, the selected one comes back.
   */
  public ArmorItem getBestUpgrade()
  {
    ArmorItem localUpgradeShopInfo1 = getSelectedUpgrade();
    Iterator localIterator = this.data.armors.iterator();
    while (localIterator.hasNext())
    {
      ArmorItem localUpgradeShopInfo2 = (ArmorItem)localIterator.next();
      if (localUpgradeShopInfo2.weaponType == localUpgradeShopInfo1.weaponType && localUpgradeShopInfo1.tier < localUpgradeShopInfo2.tier)
        return localUpgradeShopInfo2;
    }
    return localUpgradeShopInfo1;
  }

  /**
   * The first enabled chapter wins; when none is enabled, chapter 0 is returned, which matches
   * getSelectedChapterIndex's fallback of 0.
   */
  public WeaponSlot getSelectedChapter()
  {
    Iterator localIterator = this.data.upgrades.iterator();
    while (localIterator.hasNext())
    {
      WeaponSlot localPlanetShopWeaponInfo = (WeaponSlot)localIterator.next();
      if (localPlanetShopWeaponInfo.enabled)
        return localPlanetShopWeaponInfo;
    }
    return (WeaponSlot)this.data.upgrades.get(0);
  }

  public int getSelectedChapterIndex()
  {
    for (int i = 0; i < this.data.upgrades.size(); i++)
    {
      if (((WeaponSlot)this.data.upgrades.get(i)).enabled)
        return i;
    }
    return 0;
  }

  /**
   * purchasable serves as the selection marker, as set by selectWeapon.
   */
  public PlayerWeapon getSelectedWeapon()
  {
    Iterator localIterator = this.data.weapons.iterator();
    while (localIterator.hasNext())
    {
      WeaponItem localGunShopInfo = (WeaponItem)localIterator.next();
      if (localGunShopInfo.purchasable)
        return localGunShopInfo.weaponType;
    }
    // nothing selected: fall back to the second weapon in the list
    return ((WeaponItem)this.data.weapons.get(1)).weaponType;
  }

  /**
   * unlocked marks the current level within the selected chapter; when no entry carries it, the
   * first entry counts as current.
   */
  public ShopItemInfo getCurrentLevel()
  {
    ArrayList localArrayList = getSelectedChapter().entries;
    Iterator iterator = localArrayList.iterator();
    while (iterator.hasNext())
    {
      ShopItemInfo localShopItemInfo = (ShopItemInfo)iterator.next();
      if (localShopItemInfo.unlocked)
        return localShopItemInfo;
    }
    return (ShopItemInfo)localArrayList.get(0);
  }

  /**
   * Same marker rule as getCurrentLevel, applied to the ammo list.
   */
  public ShopItemInfo getCurrentPlanetLevel()
  {
    ArrayList localArrayList = this.data.ammo;
    Iterator iterator = localArrayList.iterator();
    while (iterator.hasNext())
    {
      ShopItemInfo localShopItemInfo = (ShopItemInfo)iterator.next();
      if (localShopItemInfo.unlocked)
        return localShopItemInfo;
    }
    return (ShopItemInfo)localArrayList.get(0);
  }

  /**
   * purchasable marks the selected armor, as set by selectOption, with the first armor as
   * fallback.
   */
  public ArmorItem getSelectedUpgrade()
  {
    Iterator localIterator = this.data.armors.iterator();
    while (localIterator.hasNext())
    {
      ArmorItem localUpgradeShopInfo = (ArmorItem)localIterator.next();
      if (localUpgradeShopInfo.purchasable)
        return localUpgradeShopInfo;
    }
    return (ArmorItem)this.data.armors.get(0);
  }

  public int getSelectedPlanetIndex()
  {
    for (int i = 0; i < this.data.ammo.size(); i++)
    {
      if (((ShopItemInfo)this.data.ammo.get(i)).unlocked)
        return i;
    }
    return 0;
  }

  /**
   * Calls getSelectedChapter on every pass and returns the index of the first unlocked entry, else
   * 0.
   */
  public int getSelectedLevelIndex()
  {
    for (int i = 0; i < getSelectedChapter().entries.size(); i++)
    {
      if (((ShopItemInfo)getSelectedChapter().entries.get(i)).unlocked)
        return i;
    }
    return 0;
  }

  /**
   * Finds the level by equals in the selected chapter, marks it completed and stores the number in
   * price. If a next entry exists, the unlocked marker moves to it, so in a five-level chapter
   * completing index 2 makes index 3 current. Completing the last entry leaves the marker in place
   * and sets the chapter's visible flag instead.
   */
  public void completeLevel(ShopItemInfo paramShopItemInfo, int paramInt)
  {
    ArrayList localArrayList = getSelectedChapter().entries;
    for (int i = 0; i < localArrayList.size(); i++)
    {
      if (paramShopItemInfo.equals(localArrayList.get(i)))
      {
        paramShopItemInfo.selected = true;
        paramShopItemInfo.price = paramInt;
        if (getSelectedChapter().entries.size() > i + 1)
        {
          // move the current marker on to the next level
          paramShopItemInfo.unlocked = false;
          ((ShopItemInfo)getSelectedChapter().entries.get(i + 1)).unlocked = true;
        }
        else
        {
          getSelectedChapter().visible = true;
        }
      }
    }
  }

  public ShopCatalog getData()
  {
    return this.data;
  }

  public Mover getSettings()
  {
    return this.settings;
  }

  /**
   * Uses the same comparison as getBestUpgrade: any armor of that weaponType with a strictly
   * higher tier.
   */
  public boolean hasBetterUpgrade(ArmorItem info)
  {
    Iterator localIterator = this.data.armors.iterator();
    while (localIterator.hasNext())
    {
      ArmorItem localUpgradeShopInfo = (ArmorItem)localIterator.next();
      if (localUpgradeShopInfo.weaponType == info.weaponType && localUpgradeShopInfo.tier > info.tier)
        return true;
    }
    return false;
  }

  /**
   * Only the first pickup with that consumable is checked, and it needs a count above zero.
   */
  public boolean hasUpgrade(Consumable paramAbilityType)
  {
    Iterator localIterator = this.data.pickups.iterator();
    while (localIterator.hasNext())
    {
      ConsumableShopItem localAbilityShopInfo = (ConsumableShopItem)localIterator.next();
      if (paramAbilityType == localAbilityShopInfo.consumable)
        return localAbilityShopInfo.purchased > 0;
    }
    return false;
  }

  /**
   * The type must be in the weapons list; otherwise findWeapon returns null and this throws
   * NullPointerException.
   */
  public boolean isWeaponOwned(PlayerWeapon paramWeaponType)
  {
    return findWeapon(paramWeaponType).upgraded;
  }

  /**
   * Returns at once; the task reads data, settings and unlockedKeys when it runs, not now.
   */
  public void saveGame()
  {
	new SaveGameTask(this).execute(new Void[0]);
  }

  /**
   * Clears purchasable on every armor, then sets it on the argument. This keeps
   * getSelectedUpgrade's marker unique as long as the argument is in the armors list.
   */
  public void selectOption(ArmorItem paramUpgradeShopInfo)
  {
    Iterator localIterator = this.data.armors.iterator();
    while (localIterator.hasNext())
    {
      ArmorItem localUpgradeShopInfo = (ArmorItem)localIterator.next();
      if (!localUpgradeShopInfo.purchasable)
        continue;
      localUpgradeShopInfo.purchasable = false;
    }
    paramUpgradeShopInfo.purchasable = true;
  }

  /**
   * Same single-marker rule as selectOption, applied to weapons.
   */
  public void selectWeapon(WeaponItem paramGunShopInfo)
  {
    Iterator localIterator = this.data.weapons.iterator();
    while (localIterator.hasNext())
    {
      WeaponItem localGunShopInfo = (WeaponItem)localIterator.next();
      if (!localGunShopInfo.purchasable)
        continue;
      localGunShopInfo.purchasable = false;
    }
    paramGunShopInfo.purchasable = true;
  }

  /**
   * Clears the old marker first, so only the entry at the index carries it afterwards. An index
   * outside the entries throws IndexOutOfBoundsException after the old marker is already cleared.
   */
  public void setCurrentLevel(int paramInt)
  {
    getCurrentLevel().unlocked = false;
    ((ShopItemInfo)getSelectedChapter().entries.get(paramInt)).unlocked = true;
  }

  /**
   * Same as setCurrentLevel, for the ammo list.
   */
  public void setCurrentPlanetLevel(int paramInt)
  {
    getCurrentPlanetLevel().unlocked = false;
    ((ShopItemInfo)this.data.ammo.get(paramInt)).unlocked = true;
  }

}
