package tms.gdx.amazeengine.Utils;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

public class AMazeFileReaderTest {

    @BeforeClass
    public static void setUpFiles() {
        // The reader goes through Gdx.files; the desktop backend's file module works without a
        // window or a running application.
        Gdx.files = new Lwjgl3Files();
    }

    @Test
    public void readsAWholeInternalFile() throws IOException {
        // An internal file is also found on the class path (libGDX's own font file)
        String text = AMazeFileReader.readInternalFile("com/badlogic/gdx/utils/lsans-15.fnt");
        // The line checked lies past the first one, so this proves the whole file was read.
        assertTrue(text.startsWith("info") && text.contains("\nchars count"));
    }

    // Level loading only catches IOException, so a missing file must not escape as GdxRuntimeException
    @Test(expected = IOException.class)
    public void missingInternalFileThrowsIOException() throws IOException {
        AMazeFileReader.readInternalFile("amazeengine/missing/entities.json");
    }

    /**
     * Local files, such as saved levels, follow the same rule.
     */
    @Test(expected = IOException.class)
    public void missingLocalFileThrowsIOException() throws IOException {
        AMazeFileReader.readLocalFile("amazeengine/saved/missingSavedLevel.json");
    }
}
