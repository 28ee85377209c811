/*
 * Carries one message for AdsDialog. It holds an id that AdsDialog compares with the id saved in
 * settings to stop repeats, a title for the custom title view, and the link loaded into the
 * dialog's web page.
 */
package thu.vien.truyen.tieu.thuyet.tinh.yeu.dto;

/**
 * A message shown by AdsDialog: path and bookName feed the view-now button, linkOffline the
 * download button.
 */
public class MessageObject {
    private String messageId;
    private String title;
    private String linkMessage;
    //button 1
    private String path;
    private String bookName;

    //button 2
    private String linkOffline;


    /**
     * All fields start empty rather than null. AdsDialog's non-null and length checks therefore
     * treat an unset path or offline link as absent and leave those buttons out.
     */
    public MessageObject(){
        this.messageId = "";
        this.title = "";
        this.linkMessage = "";
        this.path = "";
        this.linkOffline = "";
        this.bookName = "";
    }
    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkMessage() {
        return linkMessage;
    }

    public void setLinkMessage(String linkMessage) {
        this.linkMessage = linkMessage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLinkOffline() {
        return linkOffline;
    }

    public void setLinkOffline(String linkOffline) {
        this.linkOffline = linkOffline;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
