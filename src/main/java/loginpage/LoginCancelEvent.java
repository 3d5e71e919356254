package loginpage;

/**
 * Posted when the login page closes without a successful login.
 */
public class LoginCancelEvent {
}
