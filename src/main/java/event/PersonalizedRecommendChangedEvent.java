package event;

/**
 * Posted when the personalized recommendation switch changes, for the pages that show it.
 */
public class PersonalizedRecommendChangedEvent {
}
