/* Stand-in for the old support library's Fragment, which this build does not hold: ARouter's route
   processor (arouter-compiler 1.5.2) looks this type up whenever it meets a @Route class, and fails
   without it. Nothing in the app uses it. */
package android.support.v4.app;

public class Fragment {
}
