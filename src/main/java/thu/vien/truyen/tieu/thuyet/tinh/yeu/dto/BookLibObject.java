/*
 * Describes one entry of a book list. An entry is either a book with its title, description, image
 * status, path and package id, or a section header flagged by isPartOfData.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

public class BookLibObject {

    private boolean isPartOfData;
    private String partOfDataTitle;
    private String calledDescription;
    private String dataTitle;
    private String imageStatus;
    private String calledString;
    private String pathName;
    private String packageId;
    /**
     * A book entry: every string starts empty and isPartOfData is false, so the getters return ""
     * rather than null until set.
     */
    public BookLibObject(){
        this.packageId = "";
        this.pathName = "";
        this.partOfDataTitle = "";
        this.calledDescription = "";
        this.dataTitle = "";
        this.imageStatus = "";
        this.calledString = "";
    }
    /**
     * A section header: only the header title is set, so the other strings stay null and the book
     * getters return null for headers.
     */
    public BookLibObject(String partOfDataTitle){
        this.isPartOfData = true;
        this.partOfDataTitle = partOfDataTitle;
    }

    public boolean isPartOfData() {
        return isPartOfData;
    }

    /**
     * Changing the flag does not fill or clear any other field, so a header switched to a book
     * keeps its null strings.
     */
    public void setPartOfData(boolean partOfData) {
        isPartOfData = partOfData;
    }

    public String getPartOfDataTitle() {
        return partOfDataTitle;
    }

    public void setPartOfDataTitle(String partOfDataTitle) {
        this.partOfDataTitle = partOfDataTitle;
    }

    public String getCalledString() {
        return calledString;
    }

    public void setCalledString(String calledString) {
        this.calledString = calledString;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public String getCalledDescription() {
        return calledDescription;
    }

    public void setCalledDescription(String calledDescription) {
        this.calledDescription = calledDescription;
    }

    public String getPathName() {
        return pathName;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

}
