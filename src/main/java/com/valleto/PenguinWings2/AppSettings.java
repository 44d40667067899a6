/*
 * Keeps the game's saved settings and progress in the SharedPref key-value store behind static
 * getters and setters: sound volumes, stage and level progress, the coin balance under "mypc",
 * powerups, avatar item locks and choices, and four upgrade levels. defineUserDefaults has to run
 * before the other accessors because it initializes SharedPref, and on first launch it seeds the
 * store from option.plist. Purchases run through the update*Level methods, which compare the
 * balance against a cost table and then call subMyPC and the matching level setter. Two helpers
 * launch Android intents through the activity held in CCDirector.theApp.
 */
package com.valleto.PenguinWings2;

import android.content.Intent;
import android.net.Uri;

import com.valleto.PenguinWings2.Common.SharedPref;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.utils.PlistParser;

public class AppSettings {

	public static final String PENGUIN_FACEBOOK_URL = "http://www.facebook.com/examplegame";
	public static final String PENGUIN_TWITTER_URL = "http://twitter.com/example_game";
	
	public static final float REPLACE_SCENE_TIME = 0.3f;
	
	/**
	 * Upgrade cost tables are indexed by level minus one, so levels 1 to 6 map to indices 0 to 5;
	 * for example, level 3 costs needCoins...[2] = 2000.
	 */
	public static int[] needCoinsForSpeedLevel = new int[]{500, 1000, 2000, 5000, 10000, 30000	};
	public static int[] needCoinsForHeightLevel = new int[]{500, 1000, 2000, 5000, 10000, 30000	};
	public static int[] needCoinsForMagnetLevel = new int[]{500, 1000, 2000, 5000, 10000, 30000};
	public static int[] needCoinsForCoinsLevel = new int[]{500, 1000, 2000, 5000, 10000, 30000};

	/**
	 * Flag prices are indexed directly by item index, with 34 entries to match FLAG_NUM, so valid
	 * indices are 0 to 33.
	 */
	public static int[] needCoinsForAvatarFlagItem = new int[]{1000,1000,1000,1000,1000,1000,1000,1000,1000,1000,
																	1000,1000,1000,1000,1000,1000,1000,1000,1000,1000,
																	1000,1000,1000,1000,1000,1000,1000,1000, 1000, 1000, 1000, 1000, 1000, 1000};
	public static int[] needCoinsForAvatarGlassItem = new int[]{100,300,500,3000,8000};
	public static int[] needCoinsForAvatarHatItem = new int[]{100,300,500,600,700,1000,1200,10000,30000};
	public static int[] needCoinsForAvatarSuitItem = new int[]{100,500,1000,2000};
	
	/**
	 * These counts equal the lengths of the item price tables: 5 glass, 9 hat, 4 suit (SKIRT_NUM)
	 * and 34 flag.
	 */
	public static final int GLASS_NUM = 5;
	public static final int HAT_NUM = 9;
	public static final int SKIRT_NUM = 4;
	public static final int FLAG_NUM = 34;
	public static final int PENGUIN_NUM = 5;

	public static final int kGameAutorotationNone = 0;
	public static final int kGameAutorotationCCDirector = 1;
	public static final int kGameAutorotationUIViewController = 2;

	/**
	 * "First_Install" reads as true when it is absent, so seeding runs on the first start. The
	 * flag is written only after loadUserDefaults returns, so if loading does not complete,
	 * seeding runs again on the next start.
	 */
	public static void defineUserDefaults()
	{
		SharedPref.initialize();
		
		if (SharedPref.getBooleanValue("First_Install", true))
		{
			loadUserDefaults();
			SharedPref.putValue("First_Install", false);
		}
	}
	/**
	 * Each top-level plist entry is stored under its own key with its value unchanged, and it
	 * overwrites any value already stored under that key. Read-only getters below such as
	 * getPenginGoldForStage and getNeedGoldForPowerupItem1 have no setter in this class, so they
	 * return 0 unless their key was stored by seeding like this or elsewhere.
	 */
	public static void loadUserDefaults()
	{
		HashMap<String, Object> defaultvalues = PlistParser.parse("option.plist");
	
		Iterator<String> keys = defaultvalues.keySet().iterator();
		String key = null;
		while(keys.hasNext())
		{
			key = keys.next();
			SharedPref.putValue(key, defaultvalues.get(key));
		}
	}

	/**
	 * Both volumes read as 0.5 until one is stored.
	 */
	public static void setMusicVolume(float v){
		SharedPref.putValue("music", v);
    }
    public static float musicVolume() {
		return SharedPref.getFloatValue("music", 0.5f);
    }
    public static void setEffectVolume(float v) {
		SharedPref.putValue("effect", v);
    }
    public static float effectVolume() {
		return SharedPref.getFloatValue("effect", 0.5f);
    }
    public static void setStage(int nStage) {
		SharedPref.putValue("currentStage", nStage);
    }
    
    /***
	 * 得到当前的关卡。默认是放在文件的“currentStage”下面，默认是0.
	 * @return
	 */
    public static int getStage() {
    	return SharedPref.getIntValue( "currentStage", 0);
    }
    
    /**
     * The per-stage key is built with String.format, so stage 3 uses "lockforstage3". A stage with
     * no stored flag reads as false.
     */
    public static void setLockForStage(int nStage, boolean flag) {
        SharedPref.putValue(String.format("lockforstage%d", nStage), flag);
    }
    
    public static boolean getLockForStage(int nStage) {
    	return SharedPref.getBooleanValue(String.format("lockforstage%d", nStage), false);
    }
    
    /**
     * The stored level defaults to 0 for a stage that has never been set.
     */
    public static void setLevelForStage(int nStage, int nLevel) {
    	SharedPref.putValue(String.format("levelInStage%d", nStage), nLevel);
    }
    
    public static int getLevelForStage(int nStage) {
        return SharedPref.getIntValue(String.format("levelInStage%d", nStage), 0);
    }

    /**
     * The ranking comes first in the arguments, while the key embeds the level before the stage;
     * level 2 at stage 1 uses "rankingForLevel2AtStage1".
     */
    public static void setRankingForLevel(int ranking, int nLevel, int nStage) {
        SharedPref.putValue(String.format("rankingForLevel%dAtStage%d", nLevel, nStage), ranking);
    }
    
    public static int getRankingForLevel(int nLevel, int nStage) {
        return SharedPref.getIntValue(String.format("rankingForLevel%dAtStage%d", nLevel, nStage), 0);

    }
    
    public static int getPenginGoldForStage(int nStage) {
        return SharedPref.getIntValue(String.format("needgoldforstage%d", nStage), 0);
    }
    
    public static int getMyPC() {
        return SharedPref.getIntValue("mypc", 0);
    }
    
    public static void setMyPC(int nPC) {
        SharedPref.putValue("mypc", nPC);
    }
    
    /**
     * Reads the stored balance, adds to it and writes it back, with no upper cap.
     */
    public  static void addMyPC(int nPC) {
    	int nPCnum = getMyPC();
        nPCnum += nPC;
        setMyPC(nPCnum);
    }
    
    /**
     * Clamps the result at zero: a balance of 300 minus 500 is stored as 0, not -200. The
     * update*Level methods check the balance first, so their deductions never reach the clamp.
     */
    public static void subMyPC(int nPC) {
    	int nPCnum = getMyPC();
        nPCnum = Math.max(nPCnum - nPC, 0);
        setMyPC(nPCnum);
    }
    
    public static void setCharLock(int nChar, boolean fState) {
        SharedPref.putValue(String.format("lockchar%d", nChar), fState);
    }
    
    /**
     * Characters read as locked (true) until a value is stored, unlike stage and avatar item
     * locks, which default to false.
     */
    public static boolean getCharLock(int nChar) {
        return SharedPref.getBooleanValue(String.format("lockchar%d", nChar), true);// default is locked
    }
    
    public static int getNeedGoldForCharLock(int nChar) {
        return SharedPref.getIntValue(String.format("needgoldforchar%d", nChar), 0);
    }
    
    public static int getCurrentPlayer() {
        return SharedPref.getIntValue("currentplayer", 0);
    }
    
    public static void setCurrentPlayer(int iPlayer) {
        SharedPref.putValue("currentplayer", iPlayer);
    }
    
    /**
     * Upgrade prices come from fixed values here rather than from SharedPref. Levels 0 to 5 map to
     * 2000, 8000, 12000, 30000, 100000 and 300000, and any other level returns 0. For example,
     * iLevel 2 gives 12000.
     */
    public static int getGoldForBuyLevel(int iLevel) {
        int nGoldForBuyNext = 0;
        
        if (iLevel == 0) {
            nGoldForBuyNext = 2000;
        }else if (iLevel == 1) {
            nGoldForBuyNext = 8000;
        }
        else if (iLevel == 2) {
            nGoldForBuyNext = 12000;
        }
        else if (iLevel == 3) {
            nGoldForBuyNext = 30000;
        }
        else if (iLevel == 4) {
            nGoldForBuyNext = 100000;
        }
        else if (iLevel == 5) {
            nGoldForBuyNext = 300000;
        }
        
        return nGoldForBuyNext;
    }
    
    
    public static int getDistanceForStage(int iStage) {
        return SharedPref.getIntValue(String.format("distanceforstage%d", iStage), 0);
    }
    
    public static int getGoldForCompleteStage(int iStage) {
        return SharedPref.getIntValue(String.format("goldforcompletestage%d", iStage), 0);
    }
    
    public static int getPowerups() {
        return SharedPref.getIntValue("powerups", 0);
    }
    
    public static void setPowerups(int iPowerups) {
        SharedPref.putValue("powerups", iPowerups);
    }
    /**
     * The parameter is reused to hold the new total, which is the stored count plus the amount
     * passed in.
     */
    public static void addPowerups(int iPowerups) {
    	iPowerups = getPowerups() + iPowerups; 
        setPowerups(iPowerups);
    }
    
    public static void subOnePowerup() {
    	int nPowers = getPowerups();
        nPowers -= 1;
        setPowerups(nPowers);
    }
    
    /**
     * Prices for packs of 1, 5, 10 and 25 powerups are only read here and return 0 if no value was
     * stored.
     */
    public static int getNeedGoldForPowerupItem1() {
        return SharedPref.getIntValue("buypowerupitem1", 0);
    }
    
    public static int getNeedGoldForPowerupItem5() {
        return SharedPref.getIntValue("buypowerupitem5", 0);
    }
    
    public static int getNeedGoldForPowerupItem10() {
        return SharedPref.getIntValue("buypowerupitem10", 0);
    }
    
    public static int getNeedGoldForPowerupItem25() {
        return SharedPref.getIntValue("buypowerupitem25", 0);
    }
    /**
     * No method in this class stores false under "isentergame", so once setEnterGame runs this
     * stays true.
     */
    public static boolean isEnterGame() {
        return SharedPref.getBooleanValue("isentergame", false);
    }
    public static void setEnterGame() {
        SharedPref.putValue("isentergame", true);
    }
    
    
    // This's is for Avatar
    public static void setUseAvatarFlagCategory( boolean fFlag ){
        SharedPref.putValue("useavatarflagcategory", fFlag);
    }
    public static boolean getUseAvatarFlagCategory(){
        return SharedPref.getBooleanValue("useavatarflagcategory", false);
    }
    // Glass
    public static void setUseAvatarGlassCategory( boolean fFlag ){
        SharedPref.putValue("useavatarglasscategory", fFlag);
    }
    public static boolean getUseAvatarGlassCategory(){
        return SharedPref.getBooleanValue("useavatarglasscategory", false);
    }
    // Hat
    public static void setUseAvatarHatCategory( boolean fFlag ){
        SharedPref.putValue("useavatarhatcategory", fFlag);
    }
    public static boolean getUseAvatarHatCategory(){
        return SharedPref.getBooleanValue("useavatarhatcategory",false);
    }
    // Suit
    public static void setUseAvatarSuitCategory( boolean fFlag ){
        SharedPref.putValue("useavatarsuitcategory", fFlag);
    }
    public static boolean getUseAvatarSuitCategory(){
        return SharedPref.getBooleanValue("useavatarsuitcategory", false);
    }
    
    /**
     * Indexes the price table directly, so the index must be from 0 to FLAG_NUM - 1.
     */
    public static int needCoinsForAvatarFlagItem( int iIndex ) {
    	return needCoinsForAvatarFlagItem[iIndex];
    }
    /**
     * The lock key includes the item index, so flag item 7 uses "lockavatarflagitem7". An item
     * with no stored value reads as false.
     */
    public static void setAvatarFlagItemLock( int iIndex,  boolean fFlag ){
        SharedPref.putValue( String.format("lockavatarflagitem%d", iIndex), fFlag);
    }
    public static boolean getAvatarFlagItemLock( int iIndex ){
        return SharedPref.getBooleanValue( String.format("lockavatarflagitem%d", iIndex), false );
    }
    /**
     * Stores the selected flag item index, which reads as 0 until set. The glass, hat and suit
     * methods below follow the same pattern with their own keys.
     */
    public static void setCurrentAvatarFlagItem( int iFlag ){
        SharedPref.putValue("avatarFlagItem", iFlag);
    }
    public static int getCurrentAvatarFlagItem() {
        return SharedPref.getIntValue("avatarFlagItem", 0);
    }
    
    /**
     * The index must be from 0 to GLASS_NUM - 1 to fall inside the table.
     */
    public static int needCoinsForAvatarGlassItem( int iIndex ) {
    	return needCoinsForAvatarGlassItem[iIndex];

    }
    public static void setAvatarGlassItemLock( int iIndex,  boolean fFlag ){
        SharedPref.putValue( String.format("lockavatarglassitem%d", iIndex), fFlag);
    }
    public static boolean getAvatarGlassItemLock( int iIndex ){
        return SharedPref.getBooleanValue( String.format("lockavatarglassitem%d", iIndex), false );
    }
    public static void setCurrentAvatarGlassItem( int iFlag ){
        SharedPref.putValue("avatarGlassItem", iFlag);
    }
    public static int getCurrentAvatarGlassItem() {
        return SharedPref.getIntValue("avatarGlassItem", 0);
    }
    
    /**
     * The index must be from 0 to HAT_NUM - 1 to fall inside the table.
     */
    public static int needCoinsForAvatarHatItem( int iIndex ) {
    	return needCoinsForAvatarHatItem[iIndex];
    }
    public static void setAvatarHatItemLock( int iIndex,  boolean fFlag ){
        SharedPref.putValue( String.format("lockavatarhatitem%d", iIndex), fFlag);
    }
    public static boolean getAvatarHatItemLock( int iIndex ){
        return SharedPref.getBooleanValue( String.format("lockavatarhatitem%d", iIndex), false );
    }
    public static void setCurrentAvatarHatItem( int iFlag ){
        SharedPref.putValue("avatarHatItem", iFlag);
    }
    public static int getCurrentAvatarHatItem() {
        return SharedPref.getIntValue("avatarHatItem", 0);
    }
    
    /**
     * The index must be from 0 to SKIRT_NUM - 1 to fall inside the table.
     */
    public static int needCoinsForAvatarSuitItem( int iIndex ) {
    	return needCoinsForAvatarSuitItem[iIndex];

    }
    public static void setAvatarSuitItemLock( int iIndex,  boolean fFlag ){
        SharedPref.putValue( String.format("lockavatarsuititem%d", iIndex), fFlag);
    }
    public static boolean getAvatarSuitItemLock( int iIndex ){
        return SharedPref.getBooleanValue( String.format("lockavatarsuititem%d", iIndex), false );
    }
    public static void setCurrentAvatarSuitItem( int iFlag ){
        SharedPref.putValue("avatarSuitItem", iFlag);
    }
    public static int getCurrentAvatarSuitItem() {
        return SharedPref.getIntValue("avatarSuitItem", 0);
    }
    
    
    /**
     * Levels outside 1 to 6 return 0 without touching the table; level 1 reads index 0, which is
     * 500.
     */
    public static int needCoinsForSpeedLevel( int iLevel ){
    	if (iLevel >= 1 && iLevel <= 6) {
    		return  needCoinsForSpeedLevel[iLevel - 1];
    	}
    	else {
    		return 0;
    	}
    }
    /**
     * With fOnlyForCheck true, it only reports whether the level is affordable and changes
     * nothing. Otherwise it deducts the cost and then stores the level. Example: a balance of 1200
     * and iLevel 2 (cost 1000) returns true; when not only checking, it leaves a balance of 200
     * and a speed level of 2. The current level is not compared, so any level from 1 to 6 can be
     * bought.
     */
    public static boolean updateSpeedLevel( int iLevel, boolean fOnlyForCheck ){
    	if (iLevel < 1 || iLevel > 6) {
    		return false;
    	}
        int nPCNum = getMyPC();
        int nNeedCoins = needCoinsForSpeedLevel(iLevel);
        if (nPCNum < nNeedCoins) {
            return false;
        }
        else {
            if (!fOnlyForCheck) {
                subMyPC( nNeedCoins );
                setSpeedLevel( iLevel );
            }
            return true;
        }
    }
    public static void setSpeedLevel( int iLevel ){
    	SharedPref.putValue("speedlevel", iLevel);
    }
    public static int speedLevel(){
        return SharedPref.getIntValue("speedlevel", 0);
    }
    
    
    public static void setHeightLevel( int iLevel ){
    	SharedPref.putValue("heightlevel", iLevel);
    }
    /**
     * Indexes the table at iLevel - 1 with no range check, so iLevel must be from 1 to 6.
     */
    public static int needCoinsForHeightLevel( int  iLevel ){
        return  needCoinsForHeightLevel[iLevel - 1];
    }
    /**
     * Works like updateSpeedLevel but has no range guard of its own, so the caller must pass a
     * level from 1 to 6.
     */
    public static boolean updateHeightLevel( int  iLevel, boolean fOnlyForCheck ){
        int nPCNum = getMyPC();
        int nNeedCoins = needCoinsForHeightLevel(iLevel);
        if (nPCNum < nNeedCoins) {
            return false;
        }
        else {
            if (!fOnlyForCheck) {
                subMyPC( nNeedCoins );
                setHeightLevel( iLevel );
            }
            return true;
        }
    }
    public static int heightLevel(){
        return SharedPref.getIntValue("heightlevel", 0);
    }
    
    public static void setMagnetLevel( int iLevel ){
    	SharedPref.putValue("magnetlevel", iLevel);
    }
    /**
     * Like needCoinsForSpeedLevel, levels outside 1 to 6 return 0.
     */
    public static int needCoinsForMagnetLevel( int iLevel ) {
    	if (iLevel >= 1 && iLevel <= 6) {
    		return needCoinsForMagnetLevel[iLevel - 1];
    	}
    	else {
    		return 0;
    	}
    }
    /**
     * Rejects levels outside 1 to 6 before reading the balance, then follows the same check,
     * deduct and store steps as updateSpeedLevel.
     */
    public static boolean updateMagnetLevel( int iLevel, boolean fOnlyForCheck){
    	if (iLevel < 1 || iLevel > 6) {
    		return  false;
    	}
        int nPCNum = getMyPC();
        int nNeedCoins = needCoinsForMagnetLevel(iLevel);
        if (nPCNum < nNeedCoins) {
            return false;
        }
        else {
            if (!fOnlyForCheck) {
                subMyPC( nNeedCoins );
                setMagnetLevel( iLevel );
            }
            return true;
        }
    }
    public static int magnetLevel(){
        return SharedPref.getIntValue("magnetlevel", 0);
    }
    
    public static void setCoinsLevel( int iLevel ){
    	SharedPref.putValue("coinslevel", iLevel);
    }
    /**
     * Indexes the table at iLevel - 1 with no range check, so iLevel must be from 1 to 6.
     */
    public static int needCoinsForCoinsLevel( int iLevel ){
        return needCoinsForCoinsLevel[iLevel - 1];
    }
    /**
     * Has no range guard of its own, so the caller must pass a level from 1 to 6; the check,
     * deduct and store steps match updateHeightLevel.
     */
    public static boolean updateCoinsLevel( int iLevel, boolean fOnlyForCheck){
        int nPCNum = getMyPC();
        int nNeedCoins = needCoinsForCoinsLevel(iLevel);
        if (nPCNum < nNeedCoins) {
            return false;
        }
        else {
            if (!fOnlyForCheck) {
                subMyPC( nNeedCoins );
                setCoinsLevel( iLevel );
            }
            return true;
        }
    }
    public static int coinsLevel() {
        return SharedPref.getIntValue("coinslevel", 0);
    }
    
    
    /**
     * "NewState" reads as true until a value is stored.
     */
    public static boolean getStateNewState() {
        return SharedPref.getBooleanValue( "NewState", true );
    }
    public static void setStateNewState( boolean fState ){
        SharedPref.putValue( "NewState", fState);
    }
    /**
     * Returns "My Penguin" until a name has been stored.
     */
    public static String getPwName(){
        return SharedPref.getStringValue("PWName", "My Penguin");
    }
    public static void setPwName( String szName ){
        SharedPref.putValue( "PWName", szName);
    }
    
    public static void openLeaderboard(){
    	
    }

 	/**
 	 * Sends an ACTION_VIEW intent for the parsed URL, so the system picks an app that can open it.
 	 * It is started from the app activity held in CCDirector.theApp with request code 0.
 	 */
 	public static void startWebAction( String url )
	{
		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.setData(Uri.parse(url));
		CCDirector.theApp.startActivityForResult(myIntent, 0);
		
	}
	
	/**
	 * The "message/rfc822" type limits the chooser to apps that handle email. The recipient and
	 * subject are fixed, and only the body comes from the caller. The intent is started from
	 * CCDirector.theApp with request code 0.
	 */
	public static void sendEmail( String mailTxt){
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"info@mail.example"});
		i.putExtra(Intent.EXTRA_SUBJECT, "Check out Penguin Wings on your android.");
		i.putExtra(Intent.EXTRA_TEXT   , mailTxt);
		CCDirector.theApp.startActivityForResult(i, 0);
	}
}
