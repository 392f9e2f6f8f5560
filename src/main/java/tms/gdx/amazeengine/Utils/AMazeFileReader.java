package tms.gdx.amazeengine.Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

/**
 * Reads whole text files (UTF-8). A missing or unreadable file raises an IOException, which is
 * what the level loading code catches.
 */
public final class AMazeFileReader {

    private AMazeFileReader() {
    }

    public static String readInternalFile(String path) throws IOException {
        return readFile(Gdx.files.internal(path));
    }

    public static String readLocalFile(String path) throws IOException {
        return readFile(Gdx.files.local(path));
    }

    private static String readFile(FileHandle file) throws IOException {
        // Checked first so a missing file becomes an IOException, not a GdxRuntimeException from
        // readString.
        if (!file.exists()) throw new IOException("AMazeFileReader : file not found " + file.path());
        try {
            // readString reports read failures as the unchecked GdxRuntimeException; it is wrapped
            // below with its cause.
            return file.readString("UTF-8");
        } catch (GdxRuntimeException e) {
            throw new IOException("AMazeFileReader : can't read " + file.path(), e);
        }
    }
}
