/*
 * A mutable record of one ACFT result: the name, the date, each event's raw score with its points,
 * the total and a category. Every field has a plain getter and setter with no checks and no
 * derived values. The total is stored as given rather than summed from the event points.
 */
package app.model;

/**
 * One saved ACFT record, a row of table acft (see DbTransaction).
 */
public class ACFTTest {

    /**
     * Stays 0 until set; the setter is the only way it changes.
     */
    private int id;
    private String name;
    private String date;
    private int deadlift;
    private int deadliftPoints;
    private int powerThrows;
    private int powerThrowsPoints;
    private int pushups;
    private int pushupsPoints;
    /**
     * The sprint-drag-carry and cardio times are text, in whatever format the caller formats them,
     * while the other raw scores are ints.
     */
    private String sdcTime;
    private int sdcPoints;
    /**
     * Leg tucks and plank time share the single legTucksPoints field, so only one of the two core
     * events can carry points in a record.
     */
    private int legTucks;
    private String plankTime;
    private int legTucksPoints;
    private String cardioTime;
    private int cardioPoints;
    /**
     * Nothing here keeps this equal to the sum of the six points fields; the caller sets it.
     */
    private int totalScore;
    private String category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDeadlift() {
        return deadlift;
    }

    public void setDeadlift(int deadlift) {
        this.deadlift = deadlift;
    }

    public int getDeadliftPoints() {
        return deadliftPoints;
    }

    public void setDeadliftPoints(int deadliftPoints) {
        this.deadliftPoints = deadliftPoints;
    }

    public int getPowerThrows() {
        return powerThrows;
    }

    public void setPowerThrows(int powerThrows) {
        this.powerThrows = powerThrows;
    }

    public int getPowerThrowsPoints() {
        return powerThrowsPoints;
    }

    public void setPowerThrowsPoints(int powerThrowsPoints) {
        this.powerThrowsPoints = powerThrowsPoints;
    }

    public int getPushups() {
        return pushups;
    }

    public void setPushups(int pushups) {
        this.pushups = pushups;
    }

    public int getPushupsPoints() {
        return pushupsPoints;
    }

    public void setPushupsPoints(int pushupsPoints) {
        this.pushupsPoints = pushupsPoints;
    }

    public String getSdcTime() {
        return sdcTime;
    }

    public void setSdcTime(String sdcTime) {
        this.sdcTime = sdcTime;
    }

    public int getSdcPoints() {
        return sdcPoints;
    }

    public void setSdcPoints(int sdcPoints) {
        this.sdcPoints = sdcPoints;
    }

    public int getLegTucks() {
        return legTucks;
    }

    public void setLegTucks(int legTucks) {
        this.legTucks = legTucks;
    }

    public String getPlankTime() {
        return plankTime;
    }

    public void setPlankTime(String plankTime) {
        this.plankTime = plankTime;
    }

    public int getLegTucksPoints() {
        return legTucksPoints;
    }

    public void setLegTucksPoints(int legTucksPoints) {
        this.legTucksPoints = legTucksPoints;
    }

    public String getCardioTime() {
        return cardioTime;
    }

    public void setCardioTime(String cardioTime) {
        this.cardioTime = cardioTime;
    }

    public int getCardioPoints() {
        return cardioPoints;
    }

    public void setCardioPoints(int cardioPoints) {
        this.cardioPoints = cardioPoints;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /**
     * Stores the value unchecked, including zero or negative totals.
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
