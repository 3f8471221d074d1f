/*
 * Declares a Binder-capable callback interface (it extends IInterface) through which a host
 * forwards lifecycle events, back presses, saved and restored state, and fragment, activity and
 * permission results to one implementation.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

public interface ActivityCallbacks2 extends IInterface {
  void onAttach();
  void onCreateView();
  void onStart();
  void onStop();
  void onResume();
  void onPause();
  boolean handleBackPressed();
  void onDestroy();
  void onDestroyView();
  void saveState(Bundle outState);
  void restoreState(Bundle inState);
  void onFragmentResult(FragmentResult fragmentResult);
  void onActivityResult(int requestCode, int resultCode, Intent data);
  void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  void onResumeRequested();
}
