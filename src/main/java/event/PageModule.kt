package event

/**
 * Posted on the event bus by a page that takes over the Page module's place (the teen-mode home);
 * nothing in this tree subscribes to it.
 */
class PageModule
