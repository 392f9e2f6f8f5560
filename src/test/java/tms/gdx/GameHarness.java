package tms.gdx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Runs one LWJGL3 window (1280x720, fixed size) per test JVM, on a background thread, for tests
 * that drive the real game. The user home, the preferences and the local file root all go to one
 * temporary folder. Test code runs on the GL thread through run(...); at 60 frames a second,
 * frames(30) lets half a second of actions (fades, moves) play. Run the tests under xvfb-run, with
 * ALSOFT_DRIVERS=null when there is no sound card.
 */
public final class GameHarness {
    private static final long TIMEOUT_SECONDS = 60;
    private static final float MAX_FRAME_SECONDS = 0.1f;

    private static ApplicationListener listener;
    private static File root;
    private static volatile Throwable failure;

    private GameHarness() {
    }

    /**
     * Starts the application with the listener built by factory, once per JVM; later calls return
     * the first listener, whatever factory they pass. Returns once the listener's create() ran.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends ApplicationListener> T start(Supplier<T> factory) throws Exception {
        if (listener == null) {
            root = java.nio.file.Files.createTempDirectory("gameharness").toFile();
            System.setProperty("user.home", root.getPath());
            listener = factory.get();
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(1280, 720);
            config.setResizable(false);
            config.setForegroundFPS(60);
            config.setPreferencesConfig(new File(root, ".prefs").getPath() + File.separator, Files.FileType.Absolute);
            Thread thread = new Thread(() -> {
                try {
                    new Lwjgl3Application(steadyClock(listener), config) {
                        @Override
                        protected Files createFiles() {
                            return new LocalRootFiles();
                        }
                    };
                } catch (Throwable t) {
                    failure = t;
                }
            }, "GameHarness");
            thread.setDaemon(true);
            thread.start();
            long end = System.currentTimeMillis() + TIMEOUT_SECONDS * 1000;
            while (Gdx.app == null && failure == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // Runnables run after the window's first update, which calls create().
            run(() -> { });
        }
        return (T) listener;
    }

    /** The temporary folder holding the user home, the preferences and the local files. */
    public static File root() {
        return root;
    }

    /** Runs task on the GL thread, waits for it and returns its result or rethrows its error. */
    public static <T> T run(Callable<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        long end = System.currentTimeMillis() + TIMEOUT_SECONDS * 1000;
        while (true) {
            try {
                return result.get(100, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                if (failure != null) {
                    throw new IllegalStateException("The application stopped", failure);
                }
                if (System.currentTimeMillis() > end) {
                    throw new IllegalStateException("No frame ran within " + TIMEOUT_SECONDS + " s");
                }
            } catch (ExecutionException e) {
                if (e.getCause() instanceof Error) {
                    throw (Error) e.getCause();
                }
                throw (Exception) e.getCause();
            }
        }
    }

    public static void run(Runnable task) throws Exception {
        run(() -> {
            task.run();
            return null;
        });
    }

    /** Lets the given number of frames render. */
    public static void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            run(() -> { });
        }
    }

    /** Checks condition on the GL thread once a frame until it holds; fails after seconds. */
    public static void waitUntil(BooleanSupplier condition, float seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!run(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within " + seconds + " s");
            }
        }
    }

    /** First actor of the given type under root (depth first) that matches, or null. */
    public static <T extends Actor> T find(Group root, Class<T> type, Predicate<T> matches) {
        for (Actor child : root.getChildren()) {
            if (type.isInstance(child) && matches.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Group) {
                T found = find((Group) child, type, matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the centre of actor as a user would: a touch down and up at its screen position,
     * sent to the current input processor. Call on the GL thread.
     */
    public static void click(Actor actor) {
        Vector2 p = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** Saves the last rendered frame as a PNG under root(). Call on the GL thread. */
    public static File screenshot(String name) {
        Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
        File file = new File(root, name + ".png");
        PixmapIO.writePNG(new FileHandle(file), pixmap, -1, true);
        pixmap.dispose();
        return file;
    }

    /**
     * Hands the listener a frame time of at most MAX_FRAME_SECONDS, as a machine that keeps up
     * would: under load a software-rendered frame can take a second, and the engine moves the
     * player by the whole frame time in one step.
     */
    private static ApplicationListener steadyClock(ApplicationListener game) {
        return new ApplicationListener() {
            /** The window's graphics, with the frame time capped; made once. */
            private Graphics steady;

            @Override
            public void create() {
                Graphics graphics = Gdx.graphics;
                steady = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("getDeltaTime")) {
                                return Math.min(graphics.getDeltaTime(), MAX_FRAME_SECONDS);
                            }
                            try {
                                return method.invoke(graphics, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        });
                game.create();
            }

            @Override
            public void resize(int width, int height) {
                game.resize(width, height);
            }

            @Override
            public void render() {
                Graphics graphics = Gdx.graphics;
                Gdx.graphics = steady;
                try {
                    game.render();
                } finally {
                    Gdx.graphics = graphics;
                }
            }

            @Override
            public void pause() {
                game.pause();
            }

            @Override
            public void resume() {
                game.resume();
            }

            @Override
            public void dispose() {
                game.dispose();
            }
        };
    }

    /**
     * The LWJGL3 files, with the local root moved into the temporary folder; an internal file that
     * a test puts under the folder's internal/ replaces the asset of that path.
     */
    private static final class LocalRootFiles implements Files {
        private final Lwjgl3Files files = new Lwjgl3Files();

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            return type == FileType.Local ? local(path) : files.getFileHandle(path, type);
        }

        @Override
        public FileHandle classpath(String path) {
            return files.classpath(path);
        }

        @Override
        public FileHandle internal(String path) {
            File replaced = new File(root, "internal" + File.separator + path);
            return replaced.exists() ? files.absolute(replaced.getPath()) : files.internal(path);
        }

        @Override
        public FileHandle external(String path) {
            return files.external(path);
        }

        @Override
        public FileHandle absolute(String path) {
            return files.absolute(path);
        }

        @Override
        public FileHandle local(String path) {
            return files.absolute(new File(root, path).getPath());
        }

        @Override
        public String getExternalStoragePath() {
            return files.getExternalStoragePath();
        }

        @Override
        public boolean isExternalStorageAvailable() {
            return true;
        }

        @Override
        public String getLocalStoragePath() {
            return root.getPath() + File.separator;
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return true;
        }
    }
}
