/*
 * Holds the raw APFT entries as ints with plain getters and setters: a sex code, push-ups, sit-ups
 * and the cardio time. No points or totals are kept here, and no value is range-checked.
 */
package app.model;

/**
 * The APFT entries on screen: gender, push-ups, sit-ups and the cardio time.
 */
public class APFTTest {

    private int sex;
    private int pushups;
    private int situps;
    /**
     * The time is split into two fields; the total in seconds is minutes * 60 + seconds, e.g. 19
     * and 36 give 1176.
     */
    private int cardioMinutes;
    private int cardioSeconds;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPushups() {
        return pushups;
    }

    public void setPushups(int pushups) {
        this.pushups = pushups;
    }

    public int getSitups() {
        return situps;
    }

    public void setSitups(int situps) {
        this.situps = situps;
    }

    public int getCardioMinutes() {
        return cardioMinutes;
    }

    public void setCardioMinutes(int cardioMinutes) {
        this.cardioMinutes = cardioMinutes;
    }

    public int getCardioSeconds() {
        return cardioSeconds;
    }

    public void setCardioSeconds(int cardioSeconds) {
        this.cardioSeconds = cardioSeconds;
    }
}
