package app;

/**
 * One saved APFT record, a row of table test, as ApftAdapter shows it: every value is text.
 */
public class NewTest {

    /**
     * The row's _ID; every other column comes back as text, numbers included.
     */
    public int id;
    public String testDate;
    public String testName;
    public String testAge;
    public String testGender;
    public String testPU;
    public String testPP;
    public String testSU;
    public String testSP;
    public String testCE;
    public String testCT;
    public String testCP;
    public String testTS;
}
