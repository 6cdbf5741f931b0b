// Stand-in for a part of the RuStore/VK push SDK (not served) that androidx/lifecycle/l0.kt kind 10 uses: the file storage of the remote config.
package com.vk.push.core.remote.config.omicron.storage;

import java.io.File;

public final class a_2 {
    public a_2(File dir, Object serializer) {
    }
}
