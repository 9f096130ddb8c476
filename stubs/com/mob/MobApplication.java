// Stand-in for the MobTech SDK's MobApplication: the application base class; nothing of MobTech starts here.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
