package api;

/**
 * The list type that the chat room member requests ask for.
 */
public final class PersonalWorksView {

    /** The room's member list (the delete page's and the all-members page's). */
    public static final int MEMBER_LIST_TYPE = 1;
    public static final int MEMBER_LIST_SOURCE = MEMBER_LIST_TYPE;

    private PersonalWorksView() {
    }
}
