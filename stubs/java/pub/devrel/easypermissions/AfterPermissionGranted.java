// Stand-in for pub.devrel.easypermissions.AfterPermissionGranted; the served 3.0.0 is built on
// AndroidX, which clashes with this support-library app. Marks a no-argument method that
// EasyPermissions.onRequestPermissionsResult runs again once every permission asked for under
// the request code in value() has been granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
