package app.jump2;

import jump.AccountJumpRouter;

/**
 * Declares no members, so every AccountJumpRouter method must come from BaseJumpRouter or
 * interface defaults.
 */
public final class AccountRouter extends BaseJumpRouter implements AccountJumpRouter {
}
