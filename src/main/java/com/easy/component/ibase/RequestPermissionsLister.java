/*
 * Receives the outcome of EasyBaseActivity.checkPermissions: granted, denied or permanently
 * denied.
 */
package com.easy.component.ibase;

public interface RequestPermissionsLister {
  void onPermissionsGranted();

  void onPermissionsDenied();

  void onPermissionsNeverAskAgain();
}
