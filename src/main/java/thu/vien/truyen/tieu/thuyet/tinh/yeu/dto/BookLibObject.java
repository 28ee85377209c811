package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

/**
 * One entry of a library list, either a section header or a regular item, told apart by
 * isPartOfData.
 */
public class BookLibObject {

    private boolean isPartOfData;
    private String partOfDataTitle;
    private String calledDescription;
    private String dataTitle;
    private String imageStatus;
    private String calledString;
    private String fileName;
    private String packageId;
    /**
     * The regular-item constructor sets every string to empty so getters never return null.
     */
    public BookLibObject(){
        this.packageId = "";
        this.fileName = "";
        this.partOfDataTitle = "";
        this.calledDescription = "";
        this.dataTitle = "";
        this.imageStatus = "";
        this.calledString = "";
    }
    /**
     * The header constructor sets only the title; the other strings stay null, so readers must
     * check isPartOfData first.
     */
    public BookLibObject(String partOfChapterTitle){
        this.isPartOfData = true;
        this.partOfDataTitle = partOfChapterTitle;
    }

    public boolean isPartOfData() {
        return isPartOfData;
    }

    public void setPartOfData(boolean partOfChapter) {
        isPartOfData = partOfChapter;
    }

    public String getPartOfDataTitle() {
        return partOfDataTitle;
    }

    public void setPartOfDataTitle(String partOfChapterTitle) {
        this.partOfDataTitle = partOfChapterTitle;
    }

    public String getCalledString() {
        return calledString;
    }

    public void setCalledString(String chapterString) {
        this.calledString = chapterString;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(String chapterNumber) {
        this.imageStatus = chapterNumber;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String chapterTitle) {
        this.dataTitle = chapterTitle;
    }

    public String getCalledDescription() {
        return calledDescription;
    }

    public void setCalledDescription(String chapterDescription) {
        this.calledDescription = chapterDescription;
    }

    /**
     * The path accessors read and write fileName under a different name.
     */
    public String getPathName() {
        return fileName;
    }

    public void setPathName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

}
