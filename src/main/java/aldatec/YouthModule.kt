package aldatec

/**
 * Posted on the event bus by a page that takes over the Youth module's place (the teen-mode home);
 * nothing in this tree subscribes to it.
 */
class YouthModule
