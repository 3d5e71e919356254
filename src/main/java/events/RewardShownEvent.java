package events;

/**
 * Posted when the gift package screen has shown its rewards.
 */
public class RewardShownEvent {
}
