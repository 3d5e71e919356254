package purchase;

/** Handed with goods bought in a live room. */
public interface PurchaseCallback {
}
