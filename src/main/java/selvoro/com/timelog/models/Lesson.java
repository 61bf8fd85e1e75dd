package selvoro.com.timelog.models;

import java.io.Serializable;

/**
 * One book of the carousel; Serializable so that it travels to PDFActivity as an Intent extra.
 */
public class Lesson implements Serializable {

    /**
     * All four fields are set only in the constructor, and each is a String or an enum, so the
     * whole Lesson serializes.
     */
    private final String title;
    private final String imageName;
    private final String introduction;
    private final EbookType ebookType;

    public Lesson(String title, String imageName, String introduction, EbookType ebookType) {
        this.title = title;
        this.imageName = imageName;
        this.introduction = introduction;
        this.ebookType = ebookType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public EbookType getEbookType() {
        return ebookType;
    }
}
