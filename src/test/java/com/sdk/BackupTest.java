/*
 * Checks that MainApi.onCreate mirrors the app's data directory, the parent of getFilesDir, into
 * game_data/<package name> under external storage, keeping relative paths and leaving out lib.
 * write creates missing parent folders before writing, and the save file is compared byte for byte
 * with what was written.
 */
package com.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Environment;

import com.sdk.utils.MainApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    private static File write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void mainApiMirrorsDataFolderToExternalStorageWithoutLib() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File data = app.getFilesDir().getParentFile();
        byte[] save = "level=7;coins=120".getBytes("UTF-8");
        write(new File(data, "files/save/slot1.dat"), save);
        // Written on purpose so the test shows lib is skipped during the copy, not merely absent
        // from the source.
        write(new File(data, "lib/libgame.so"), new byte[]{1, 2, 3});
        // External storage must report mounted, or no copy is expected.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        MainApi.onCreate(app);

        File backup = new File(Environment.getExternalStorageDirectory(), "game_data/" + app.getPackageName());
        assertArrayEquals(save, Files.readAllBytes(new File(backup, "files/save/slot1.dat").toPath()));
        assertFalse(new File(backup, "lib").exists());
    }
}
