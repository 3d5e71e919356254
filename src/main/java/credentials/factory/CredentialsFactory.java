/*
 * Three creation methods, each taking an Android Context and allowed to throw any Exception; each
 * later one adds FactoryOptions and then one more credentials argument.
 */
package credentials.factory;

import android.content.Context;

import com.amazonaws.g_2;

public interface CredentialsFactory {

    CredentialsFactory createDefault(Context context) throws Exception;

    CredentialsFactory createWithConfig(Context context, FactoryOptions options) throws Exception;

    CredentialsFactory createWithCredentials(Context context, FactoryOptions options, g_2 credentialsProvider) throws Exception;
}
