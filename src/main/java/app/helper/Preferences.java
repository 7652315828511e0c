/*
 * Wraps one private SharedPreferences file holding the app's saved form inputs: APFT values, body
 * fat measurements, ACFT event values and the chosen theme. The constructor opens the file and
 * creates one editor that every setter reuses. Each getter reads one key with a fixed default:
 * null for strings, 0 for ints and false for the boolean. Each setter removes the key, puts the
 * new value and commits at once, so the value is on disk before the setter returns. Keys are
 * public constants, so other code can name the same entries.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Several instances may exist at once; each stages and commits through its own editor, and for the
 * same key the later commit wins.
 */
public class Preferences {

    /**
     * Getters read straight from this object, so they see values committed by any instance in the
     * process.
     */
    SharedPreferences pref;

    Context context;

    /**
     * Created once in the constructor; each commit applies and clears what a setter staged, so the
     * next setter starts from an empty editor.
     */
    SharedPreferences.Editor editor;

    /**
     * Changing this name opens a different file, and values saved under the old name would no
     * longer be read.
     */
    private static final String PREF_NAME = "MyPreferences";

    /**
     * The first-time keys hold strings rather than booleans; their getters return null until a
     * setter has stored something.
     */
    public static final String MY_FIRST_TIME = "MY_FIRST_TIME";

    public static final String MY_FIRST_TIME_FAT = "MY_FIRST_TIME_FAT";

    public static final String MY_FIRST_TIME_ACFT = "MY_FIRST_TIME_ACFT";

    /**
     * The plain, _FAT and _ACFT variants of name, date, sex and age group are separate keys, so
     * each screen keeps its own copy and saving one leaves the others unchanged.
     */
    public static final String MY_NAME = "MY_NAME";

    public static final String MY_DATE = "MY_DATE";

    public static final String MY_DATE_FAT = "MY_DATE_FAT";

    public static final String MY_DATE_ACFT = "MY_DATE_ACFT";

    public static final String MY_NAME_FAT = "MY_NAME_FAT";

    /**
     * Sex and age group are stored as ints, so an unsaved entry reads back as 0, the same as a
     * saved 0.
     */
    public static final String MY_SEX = "MY_SEX";

    public static final String MY_SEX_FAT = "MY_SEX_FAT";

    public static final String MY_AGE_GROUP = "MY_AGE_GROUP";

    public static final String MY_AGE_GROUP_FAT = "MY_AGE_GROUP_FAT";

    public static final String MY_NAME_ACFT = "MY_NAME_ACFT";

    public static final String MY_PUSHUPS = "MY_PUSHUPS";

    public static final String MY_SITUPS = "MY_SITUPS";

    public static final String MY_CARDIO_EVENT = "MY_CARDIO_EVENT";

    public static final String MY_CORE_EVENT_ACFT = "MY_CORE_EVENT_ACFT";

    /**
     * Cardio time is kept as two ints; a time of 13:30 is stored as 13 here and 30 in
     * MY_CARDIO_SECONDS.
     */
    public static final String MY_CARDIO_MINUTES = "MY_CARDIO_MINUTES";

    public static final String MY_CARDIO_SECONDS = "MY_CARDIO_SECONDS";

    /**
     * The only boolean key; its getter defaults to false.
     */
    public static final String MY_PROMOTION = "MY_PROMOTION";

    /**
     * Height, neck, waist and hips are strings while weight is an int, so an unsaved height reads
     * as null but an unsaved weight reads as 0.
     */
    public static final String MY_HEIGHT_FAT = "MY_HEIGHT_FAT";

    public static final String MY_WEIGHT_FAT = "MY_WEIGHT_FAT";

    public static final String MY_NECK_FAT = "MY_NECK_FAT";

    public static final String MY_WAIST_FAT = "MY_WAIST_FAT";

    public static final String MY_HIPS_FAT = "MY_HIPS_FAT";

    public static final String MY_DEADLIFT_ACFT = "MY_DEADLIFT_ACFT";

    public static final String MY_POWERTHROW_ACFT = "MY_POWERTHROW_ACFT";

    public static final String MY_PUSHUPS_ACFT = "MY_PUSHUPS_ACFT";

    /**
     * Sprint-drag-carry, plank and ACFT cardio times are each split into minute and second int
     * keys in the same way as the APFT cardio time.
     */
    public static final String MY_SDCMINUTES_ACFT = "MY_SDCMINUTES_ACFT";

    public static final String MY_SDCSECONDS_ACFT = "MY_SDCSECONDS_ACFT";

    public static final String MY_LEGTUCKS_ACFT = "MY_LEGTUCKS_ACFT";

    public static final String MY_PLANKMINUTES_ACFT = "MY_PLANKMINUTES_ACFT";

    public static final String MY_PLANKSECONDS_ACFT = "MY_PLANKSECONDS_ACFT";

    public static final String MY_CARDIOMINUTES_ACFT = "MY_CARDIOMINUTES_ACFT";

    public static final String MY_CARDIOSECONDS_ACFT = "MY_CARDIOSECONDS_ACFT";

    public static final String MY_CARDIO_EVENT_ACFT = "MY_CARDIO_EVENT_ACFT";

    /**
     * Stored as an int index; getMyRankCategoryACFT and setMyRankcategoryAcft both use this key
     * despite their different spelling.
     */
    public static final String MY_RANKCATEGORY_ACFT = "MY_RANKCATEGORY_ACFT";

    public static final String MY_JOB_ACFT = "MY_JOB_ACFT";

//////////////////////////THEME/////////////////////////////////////

    public static final String THEME = "THEME";

    /**
     * MODE_PRIVATE limits the file to this app. The context comes from the application, so no
     * Activity reference is held.
     */
    public Preferences() {
        // The context feeds getSharedPreferences below.
        context = MyApplication.getContext();
        // getSharedPreferences returns the same object for a given name within a process, so every
        // Preferences instance reads one shared store.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // edit makes a new editor each time it is called; keeping this one ties all setters of the
        // instance to a single editor.
        editor = pref.edit();
    }

    public String getMyFirstTime() {
        // A null default tells a value that was never saved apart from any stored string, an empty
        // one included.
        return pref.getString(MY_FIRST_TIME, null);
    }

    public void setMyFirstTime(String myFirstTime) {
        // Removal and put are staged on the same editor; the put wins, and it replaces the key
        // even if the key held a value of another type.
        editor.remove(MY_FIRST_TIME);
        editor.putString(MY_FIRST_TIME, myFirstTime);
        // commit writes to disk on the calling thread before returning, unlike apply, so a setter
        // called on the main thread blocks it for the write.
        editor.commit();
    }

    public String getMyFirstTimeFat() {
        return pref.getString(MY_FIRST_TIME_FAT, null);
    }

    public void setMyFirstTimeFat(String myFirstTimeFat) {
        editor.remove(MY_FIRST_TIME_FAT);
        editor.putString(MY_FIRST_TIME_FAT, myFirstTimeFat);
        editor.commit();
    }

    public String getMyFirstTimeACFT() {
        return pref.getString(MY_FIRST_TIME_ACFT, null);
    }

    public void setMyFirstTimeACFT(String myFirstTimeACFT) {
        editor.remove(MY_FIRST_TIME_ACFT);
        editor.putString(MY_FIRST_TIME_ACFT, myFirstTimeACFT);
        editor.commit();
    }

    public String getMyName() {
        return pref.getString(MY_NAME, null);
    }

    public void setMyName(String myName) {
        editor.remove(MY_NAME);
        editor.putString(MY_NAME, myName);
        editor.commit();
    }

    public String getMyDate() {
        return pref.getString(MY_DATE, null);
    }

    public void setMyDate(String myDate) {
        editor.remove(MY_DATE);
        editor.putString(MY_DATE, myDate);
        editor.commit();
    }

    public String getMyDateFat() {
        return pref.getString(MY_DATE_FAT, null);
    }

    public void setMyDateFat(String myDateFat) {
        editor.remove(MY_DATE_FAT);
        editor.putString(MY_DATE_FAT, myDateFat);
        editor.commit();
    }

    public String getMyDateAcft() {
        return pref.getString(MY_DATE_ACFT, null);
    }

    public void setMyDateAcft(String myDateAcft) {
        editor.remove(MY_DATE_ACFT);
        editor.putString(MY_DATE_ACFT, myDateAcft);
        editor.commit();
    }

    public String getMyNameFat() {
        return pref.getString(MY_NAME_FAT, null);
    }

    public void setMyNameFat(String myNameFat) {
        editor.remove(MY_NAME_FAT);
        editor.putString(MY_NAME_FAT, myNameFat);
        editor.commit();
    }

    public int getMySex() {
        // getInt throws ClassCastException, rather than returning the default, when this key holds
        // a value of a different type.
        return pref.getInt(MY_SEX, 0);
    }

    public void setMySex(int mySex) {
        editor.remove(MY_SEX);
        editor.putInt(MY_SEX, mySex);
        editor.commit();
    }

    public int getMySexFat() {
        return pref.getInt(MY_SEX_FAT, 0);
    }

    public void setMySexFat(int mySexFat) {
        editor.remove(MY_SEX_FAT);
        editor.putInt(MY_SEX_FAT, mySexFat);
        editor.commit();
    }

    public int getMyAgeGroup() {
        return pref.getInt(MY_AGE_GROUP, 0);
    }

    public void setMyAgeGroup(int myAgeGroup) {
        editor.remove(MY_AGE_GROUP);
        editor.putInt(MY_AGE_GROUP, myAgeGroup);
        editor.commit();
    }

    public int getMyAgeGroupFat() {
        return pref.getInt(MY_AGE_GROUP_FAT, 0);
    }

    public void setMyAgeGroupFat(int myAgeGroupFat) {
        editor.remove(MY_AGE_GROUP_FAT);
        editor.putInt(MY_AGE_GROUP_FAT, myAgeGroupFat);
        editor.commit();
    }

    public int getMyPushups() {
        // APFT push-ups and sit-ups default to 0 when nothing is saved, which is indistinguishable
        // from a saved count of 0.
        return pref.getInt(MY_PUSHUPS, 0);
    }

    public void setMyPushups(int myPushups) {
        editor.remove(MY_PUSHUPS);
        editor.putInt(MY_PUSHUPS, myPushups);
        editor.commit();
    }

    public int getMySitups() {
        return pref.getInt(MY_SITUPS, 0);
    }

    public void setMySitups(int mySitups) {
        editor.remove(MY_SITUPS);
        editor.putInt(MY_SITUPS, mySitups);
        editor.commit();
    }

    public int getMyCardioEvent() {
        // The cardio event is stored as an int code; the getter yields 0 both for a saved 0 and
        // for no saved choice.
        return pref.getInt(MY_CARDIO_EVENT, 0);
    }

    public void setMyCardioEvent(int myCardioEvent) {
        editor.remove(MY_CARDIO_EVENT);
        editor.putInt(MY_CARDIO_EVENT, myCardioEvent);
        editor.commit();
    }

    public int getMyCardioMinutes() {
        return pref.getInt(MY_CARDIO_MINUTES, 0);
    }

    public void setMyCardioMinutes(int myCardioMinutes) {
        editor.remove(MY_CARDIO_MINUTES);
        editor.putInt(MY_CARDIO_MINUTES, myCardioMinutes);
        editor.commit();
    }

    public int getMyCardioSeconds() {
        // Read together with getMyCardioMinutes; the two are committed by separate setters, so
        // each write is a separate commit to disk.
        return pref.getInt(MY_CARDIO_SECONDS, 0);
    }

    public void setMyCardioSeconds(int myCardioSeconds) {
        editor.remove(MY_CARDIO_SECONDS);
        editor.putInt(MY_CARDIO_SECONDS, myCardioSeconds);
        editor.commit();
    }

    public boolean getMyPromotion() {
        // false is returned both for an unsaved entry and for a saved false.
        return pref.getBoolean(MY_PROMOTION, false);
    }

    public void setMyPromotion(boolean myPromotion) {
        editor.remove(MY_PROMOTION);
        editor.putBoolean(MY_PROMOTION, myPromotion);
        editor.commit();
    }

    public String getMyHeightFat() {
        // Returned as stored, with no parsing; callers that need a number must convert the string
        // and handle null.
        return pref.getString(MY_HEIGHT_FAT, null);
    }

    public void setMyHeightFat(String myHeightFat) {
        editor.remove(MY_HEIGHT_FAT);
        editor.putString(MY_HEIGHT_FAT, myHeightFat);
        editor.commit();
    }

    public int getMyWeightFat() {
        // Weight is stored as an int, so fractional values cannot be kept under this key.
        return pref.getInt(MY_WEIGHT_FAT, 0);
    }

    public void setMyWeightFat(int myWeightFat) {
        editor.remove(MY_WEIGHT_FAT);
        editor.putInt(MY_WEIGHT_FAT, myWeightFat);
        editor.commit();
    }


    public String getMyNeckFat() {
        return pref.getString(MY_NECK_FAT, null);
    }

    public void setMyNeckFat(String myNeckFat) {
        editor.remove(MY_NECK_FAT);
        editor.putString(MY_NECK_FAT, myNeckFat);
        editor.commit();
    }

    public String getMyWaistFat() {
        return pref.getString(MY_WAIST_FAT, null);
    }

    public void setMyWaistFat(String myWaistFat) {
        editor.remove(MY_WAIST_FAT);
        editor.putString(MY_WAIST_FAT, myWaistFat);
        editor.commit();
    }

    public String getMyHipsFat() {
        return pref.getString(MY_HIPS_FAT, null);
    }

    public void setMyHipsFat(String myHipsFat) {
        editor.remove(MY_HIPS_FAT);
        editor.putString(MY_HIPS_FAT, myHipsFat);
        editor.commit();
    }

    /**
     * The ACFT name is separate from MY_NAME and MY_NAME_FAT, so it starts as null even when
     * another name is saved.
     */
    public String getMyNameACFT() {
        return pref.getString(MY_NAME_ACFT, null);
    }

    public void setMyNameACFT(String myNameACFT) {
        editor.remove(MY_NAME_ACFT);
        editor.putString(MY_NAME_ACFT, myNameACFT);
        editor.commit();
    }

    /**
     * The ACFT event scores below are ints that default to 0.
     */
    public int getMyDeadliftACFT() {
        return pref.getInt(MY_DEADLIFT_ACFT, 0);
    }

    public void setMyDeadliftACFT(int myDeadliftACFT) {
        editor.remove(MY_DEADLIFT_ACFT);
        editor.putInt(MY_DEADLIFT_ACFT, myDeadliftACFT);
        editor.commit();
    }

    public int getMyPowerThrowACFT() {
        return pref.getInt(MY_POWERTHROW_ACFT, 0);
    }

    public void setMyPowerThrowACFT(int myPowerThrowACFT) {
        editor.remove(MY_POWERTHROW_ACFT);
        editor.putInt(MY_POWERTHROW_ACFT, myPowerThrowACFT);
        editor.commit();
    }

    public int getMyPushupsACFT() {
        return pref.getInt(MY_PUSHUPS_ACFT, 0);
    }

    public void setMyPushupsACFT(int myPushupsACFT) {
        editor.remove(MY_PUSHUPS_ACFT);
        editor.putInt(MY_PUSHUPS_ACFT, myPushupsACFT);
        editor.commit();
    }

    /**
     * Paired with getMySDCSecondsACFT; a 1:45 time is stored as 1 here and 45 there.
     */
    public int getMySDCMinutesACFT() {
        return pref.getInt(MY_SDCMINUTES_ACFT, 0);
    }

    public void setMySDCMinutesACFT(int mySDCMinutesACFT) {
        editor.remove(MY_SDCMINUTES_ACFT);
        editor.putInt(MY_SDCMINUTES_ACFT, mySDCMinutesACFT);
        editor.commit();
    }

    public int getMySDCSecondsACFT() {
        return pref.getInt(MY_SDCSECONDS_ACFT, 0);
    }

    public void setMySDCSecondsACFT(int mySDCSecondsACFT) {
        editor.remove(MY_SDCSECONDS_ACFT);
        editor.putInt(MY_SDCSECONDS_ACFT, mySDCSecondsACFT);
        editor.commit();
    }

    /**
     * Holds an int code for the core event choice, 0 when unsaved.
     */
    public int getMyCoreEventACFT() {
        return pref.getInt(MY_CORE_EVENT_ACFT, 0);
    }

    public void setMyCoreEventACFT(int myCoreEventACFT) {
        editor.remove(MY_CORE_EVENT_ACFT);
        editor.putInt(MY_CORE_EVENT_ACFT, myCoreEventACFT);
        editor.commit();
    }

    public int getMyLegTucksACFT() {
        return pref.getInt(MY_LEGTUCKS_ACFT, 0);
    }

    public void setMyLegTucksACFT(int myLegTucksACFT) {
        editor.remove(MY_LEGTUCKS_ACFT);
        editor.putInt(MY_LEGTUCKS_ACFT, myLegTucksACFT);
        editor.commit();
    }

    /**
     * Paired with getMyPlankSecondsACFT under the same minute and second split.
     */
    public int getMyPlankMinutesACFT() {
        return pref.getInt(MY_PLANKMINUTES_ACFT, 0);
    }

    public void setMyPlankMinutesACFT(int myPlankMinutesACFT) {
        editor.remove(MY_PLANKMINUTES_ACFT);
        editor.putInt(MY_PLANKMINUTES_ACFT, myPlankMinutesACFT);
        editor.commit();
    }

    public int getMyPlankSecondsACFT() {
        return pref.getInt(MY_PLANKSECONDS_ACFT, 0);
    }

    public void setMyPlankSecondsACFT(int myPlankSecondsACFT) {
        editor.remove(MY_PLANKSECONDS_ACFT);
        editor.putInt(MY_PLANKSECONDS_ACFT, myPlankSecondsACFT);
        editor.commit();
    }

    public int getMyCardioMinutesACFT() {
        return pref.getInt(MY_CARDIOMINUTES_ACFT, 0);
    }

    public void setMyCardioMinutesACFT(int myCardioMinutesACFT) {
        editor.remove(MY_CARDIOMINUTES_ACFT);
        editor.putInt(MY_CARDIOMINUTES_ACFT, myCardioMinutesACFT);
        editor.commit();
    }

    /**
     * Paired with getMyCardioMinutesACFT; together they give the ACFT cardio time.
     */
    public int getMyCardioSecondsACFT() {
        return pref.getInt(MY_CARDIOSECONDS_ACFT, 0);
    }

    public void setMyCardioSecondsACFT(int myCardioSecondsACFT) {
        editor.remove(MY_CARDIOSECONDS_ACFT);
        editor.putInt(MY_CARDIOSECONDS_ACFT, myCardioSecondsACFT);
        editor.commit();
    }

    public int getMyRankCategoryACFT() {
        return pref.getInt(MY_RANKCATEGORY_ACFT, 0);
    }

    /**
     * Writes MY_RANKCATEGORY_ACFT, the key getMyRankCategoryACFT reads.
     */
    public void setMyRankcategoryAcft(int myRankcategoryAcft) {
        editor.remove(MY_RANKCATEGORY_ACFT);
        editor.putInt(MY_RANKCATEGORY_ACFT, myRankcategoryAcft);
        editor.commit();
    }

    /**
     * The job entry is an int code and reads as 0 when unsaved.
     */
    public int getMyJobAcft() {
        return pref.getInt(MY_JOB_ACFT, 0);
    }

    public void setMyJobAcft(int myJobAcft) {
        editor.remove(MY_JOB_ACFT);
        editor.putInt(MY_JOB_ACFT, myJobAcft);
        editor.commit();
    }

    /**
     * The ACFT cardio event key is separate from the APFT one in MY_CARDIO_EVENT.
     */
    public int getMyCardioEventACFT() {
        return pref.getInt(MY_CARDIO_EVENT_ACFT, 0);
    }

    public void setMyCardioEventACFT(int myCardioEventACFT) {
        editor.remove(MY_CARDIO_EVENT_ACFT);
        editor.putInt(MY_CARDIO_EVENT_ACFT, myCardioEventACFT);
        editor.commit();
    }

    /**
     * Returns null until a theme has been saved, so callers must supply their own default.
     */
    public String getTheme() {
        return pref.getString(THEME, null);
    }

    /**
     * The theme string is stored as given; no check is made against any list of themes.
     */
    public void setTheme(String theme) {
        editor.remove(THEME);
        editor.putString(THEME, theme);
        // Committing here makes the new theme readable by any Preferences instance created
        // afterwards.
        editor.commit();
    }
}
