package selvoro.com.timelog.models;

/**
 * What a tap on a book opens: the two TimeLog books are read in the app, the others are sold in
 * the store.
 */
public enum EbookType {
    /**
     * Lesson is Serializable, so constants travel by their names: renaming one breaks reading it
     * back.
     */
    TimeLogTrial,
    TimeLogFull,
    Numagicians,
    GEnglish
}
