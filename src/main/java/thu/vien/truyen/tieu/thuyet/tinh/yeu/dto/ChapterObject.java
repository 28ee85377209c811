/*
 * Describes one row of a chapter list. A row is either a chapter with its called string, number,
 * title, description and file name, or a part header flagged by isPartOfChapter. The four
 * constructors decide which fields start filled.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

public class ChapterObject {

    private boolean isPartOfChapter;
    private String partOfChapterTitle;
    private String calledDescription;
    private String chapterTitle;
    private String calledNumber;
    private String calledString;
    private String fileName;

    /**
     * A chapter row without a file: fileName and partOfChapterTitle stay null.
     */
    public ChapterObject(String calledString, String calledNumber,String chapterTitle,String calledDescription){
        this.calledString = calledString;
        this.calledNumber = calledNumber;
        this.chapterTitle = chapterTitle;
        this.calledDescription = calledDescription;
        this.isPartOfChapter = false;
    }
    /**
     * Same as the four-argument form, but link is stored as fileName; partOfChapterTitle is still
     * null.
     */
    public ChapterObject(String calledString, String calledNumber,String chapterTitle,String calledDescription,String link){
        this.calledString = calledString;
        this.calledNumber = calledNumber;
        this.chapterTitle = chapterTitle;
        this.calledDescription = calledDescription;
        this.isPartOfChapter = false;
        this.fileName = link;
    }
    /**
     * Every string starts empty and isPartOfChapter is false, so no getter returns null until a
     * setter stores one.
     */
    public ChapterObject(){
        this.fileName = "";
        this.partOfChapterTitle = "";
        this.calledDescription = "";
        this.chapterTitle = "";
        this.calledNumber = "";
        this.calledString = "";
    }
    /**
     * A part header: only its title is set, so the chapter strings and fileName stay null.
     */
    public ChapterObject(String partOfChapterTitle){
        this.isPartOfChapter = true;
        this.partOfChapterTitle = partOfChapterTitle;
    }

    public boolean isPartOfChapter() {
        return isPartOfChapter;
    }

    public void setPartOfChapter(boolean partOfChapter) {
        isPartOfChapter = partOfChapter;
    }

    public String getPartOfChapterTitle() {
        return partOfChapterTitle;
    }

    public void setPartOfChapterTitle(String partOfChapterTitle) {
        this.partOfChapterTitle = partOfChapterTitle;
    }

    public String getCalledString() {
        return calledString;
    }

    public void setCalledString(String chapterString) {
        this.calledString = chapterString;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(String chapterNumber) {
        this.calledNumber = chapterNumber;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getCalledDescription() {
        return calledDescription;
    }

    public void setCalledDescription(String chapterDescription) {
        this.calledDescription = chapterDescription;
    }

    /**
     * Only the five-argument and no-argument constructors set this, so it is null for the other
     * two forms until the setter is called.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
