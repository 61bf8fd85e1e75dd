/*
 * A message text paired with a type and a visibility flag. The type's typeValue runs from 0 for
 * info through 3 for complete.
 */
package selvoro.com.timelog.common.mo;

public class Message {
    public enum MessageType {
        INFO_TYPE(0),
        ALERT_TYPE(1),
        ERROR_TYPE(2),
        COMPLETE_TYPE(3);


        public int typeValue;

        private MessageType(int value) {
            typeValue = value;
        }
    }

    private String mMessageContent;
    private MessageType mType;
    /**
     * Starts true and the constructor leaves it unchanged, so every new message is visible until
     * setVisible(false) is called.
     */
    private boolean mIsVisible = true;

    public Message(String msgTxt, MessageType type) {
        this.mMessageContent = msgTxt;
        this.mType = type;
    }

    public MessageType getType() {
        return mType;
    }

    public void setType(MessageType type) {
        this.mType = type;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean visible) {
        this.mIsVisible = visible;
    }

    public String getMessageContent() {
        return mMessageContent;
    }

    public void setMessageContent(String messageContent) {
        mMessageContent = messageContent;
    }
}
