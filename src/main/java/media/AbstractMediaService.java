/*
 * Base class for device services that act as both a Connect SDK media player and a media control,
 * passing null to DeviceService's constructor.
 */
package media;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;

public abstract class AbstractMediaService
        extends DeviceService
        implements
        MediaPlayer,
        MediaControl
{
    protected AbstractMediaService()
    {
        super(null);
    }
}
