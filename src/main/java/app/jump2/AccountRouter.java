package app.jump2;

/**
 * Declares no members, so every app.jump.BaseJumpRouter method comes from BaseJumpRouter.
 */
public final class AccountRouter extends BaseJumpRouter implements app.jump.BaseJumpRouter {
}
