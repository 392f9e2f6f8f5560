/*
 * Renders a level in two passes: an optional depth pass from the sun light's camera into an
 * off-screen framebuffer, then a main pass that draws the chunk caches and standalone renderables.
 * Every shader in the main batch wraps one shared level shader program. Lights, fog, clear colour,
 * LOD bias and shadow flags are pushed to that program as uniforms, mostly only when they change,
 * so the program keeps its state between frames. init must run before any other call. render binds
 * whatever renderShadowMap last drew, and updateLightBuffer only stages lights that the next
 * render uploads.
 */
package tms.gdx.amazeengine.Engine.Render.Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.bitfire.postprocessing.utils.ShaderLoader;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Render.AMazeRenderChunkManager;
import tms.gdx.amazeengine.Engine.Render.RenderEffect.AMazePostProcessing;
import tms.gdx.amazeengine.Entity.Sun.AMazeSunLightEntity;
import tms.gdx.amazeengine.Exception.AMazeShaderCompilerException;
import tms.gdx.amazeengine.Light.AMazeAmbientLight;
import tms.gdx.amazeengine.Light.AMazeLight;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.amazeengine.Renderable.AMazeRenderableSorter;
import tms.gdx.amazeengine.Shader.AMazeDepthMapShader;
import tms.gdx.amazeengine.Shader.AMazeEntityShader;
import tms.gdx.amazeengine.Shader.AMazeShaderLoader;

public class AMazeLevelRenderer {

	/**
	 * Texture unit that render binds the shadow map to and that enableShadowsRendering points
	 * u_depthMap at; both uses must stay equal.
	 */
	private static final int shadowsTextureUnit = 0;

	private ModelBatch levelModelBatch;

	private ModelBatch shadowMapModelBatch;

	private ShaderProgram shadowMapShaderProgram;

	private ShaderProgram levelShaderProgram;

	private FrameBuffer shadowFrameBuffer;

	private AMazePostProcessing postProcessor;

	private Vector3 clearColor = new Vector3(0F, 0F, 0F);

	private boolean postProcessingEnabled = true;

	/**
	 * Light buffers hold at most 8 lights: 8 × 3 = 24 floats for vector data and 8 for scalars.
	 * lightBufferIntensity.length is the cap used elsewhere.
	 */
	private float[] lightBufferPosition = new float[24];

	private float[] lightBufferColor = new float[24];

	private float[] lightBufferAttenuation = new float[24];

	private float[] lightBufferDirection = new float[24];

	private float[] lightBufferIntensity = new float[8];

	private float[] lightBufferAngle = new float[8];

	/**
	 * LOD bias last sent to the shader; render uploads u_lodbias again only when the value passed
	 * in differs.
	 */
	private float lodbias = 0F;

	/**
	 * Set by updateLightBuffer and cleared by applyLightsToLevelShaderProgram, so the light arrays
	 * are uploaded once per update rather than every frame.
	 */
	private boolean lightBufferUpdated = false;

	/**
	 * Starts at -1 so that setFogFactor(0F) in init sees a different value and really uploads
	 * u_fogFactor.
	 */
	private float fogFactor = -1F;

	private Texture shadowTexture = null;

	private boolean shadowsEnabled = false;

	private boolean disposed = false;

	/**
	 * Инициализация рендера уровней.
	 * 
	 * @throws AMazeShaderCompilerException
	 */
	public void init() throws AMazeShaderCompilerException {
		disposed = false;
		// The depth target is a quarter of the screen on each axis and has a depth attachment;
		// 1920×1080 gives 480×270. The level shader samples depth from its RGBA colour texture.
		shadowFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) (Gdx.graphics.getWidth() * 0.25f), (int) (Gdx.graphics.getHeight() * 0.25f), true);
		shadowTexture = shadowFrameBuffer.getColorBufferTexture();

		// Set before the post-processor is constructed and initialised, so its shader loads
		// resolve against this folder.
		ShaderLoader.BasePath = "amazeengine/shader/PostProcessing/";

		postProcessor = new AMazePostProcessing();
		levelShaderProgram = AMazeShaderLoader.loadShader(AMazeEngine.globals.getConfiguration().getShaderProgram());
		// Each renderable gets an AMazeEntityShader around the same compiled levelShaderProgram,
		// so uniforms set directly on that program reach every entity shader.
		levelModelBatch = new ModelBatch(new DefaultShaderProvider() {
			@Override
			protected Shader createShader(Renderable renderable) {
				return new AMazeEntityShader(renderable, levelShaderProgram);
			}
		}, new AMazeRenderableSorter());


		// The depth pass uses its own program and batch, so its uniforms never disturb the level
		// program.
		shadowMapShaderProgram = AMazeShaderLoader.loadShader("DepthMap/depthMap");
		shadowMapModelBatch = new ModelBatch(new DefaultShaderProvider() {
			@Override
			protected Shader createShader(Renderable renderable) {
				return new AMazeDepthMapShader(renderable, shadowMapShaderProgram);
			}
		}, new AMazeRenderableSorter());

		// Resets the runtime settings to defaults: no post-processing changes pending, zero LOD
		// bias, shadows off, no fog.
		clearColor.setZero();
		postProcessingEnabled = true;
		lodbias = 0;
		shadowsEnabled = false;
		setFogFactor(0F);

		// Post-processing is initialised last, after its shader base path and the level shaders
		// are ready.
		postProcessor.init();
	}

	/**
	 * Очистка экрана перед загрузкой.
	 */
	public void renderBlackScreen() {
		Gdx.gl.glClearColor(0F, 0F, 0F, 1F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	/**
	 * Рендер экрана.
	 * 
	 * @param camera Камера игрока.
	 * @param chunks Чанки уровня.
	 * @param globalModelMatrixes Готовые модельки.
	 * @param lights Источники света.
	 * @param ambientLight Окружающий свет.
	 * @param sunLight Солнечный свет.
	 * @param lodBias Смещение уровня детализации.
	 */
	public void render(Camera camera, AMazeRenderChunkManager chunks, Array<AMazeRenderable> globalModelMatrixes, Array<AMazeLight> lights, AMazeAmbientLight ambientLight, AMazeSunLightEntity sunLight, float lodBias) {
		// When post-processing is enabled, the whole pass is drawn between begin and end so the
		// effect chain receives the frame.
		if (postProcessingEnabled) {
			postProcessor.begin();
		}

		Gdx.gl.glClearColor(clearColor.x, clearColor.y, clearColor.z, 1F);
		// The coverage buffer bit is added only when the buffer format reports coverage sampling;
		// otherwise 0 leaves the mask unchanged.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT | GL20.GL_STENCIL_BUFFER_BIT | (Gdx.graphics.getBufferFormat().coverageSampling ? GL20.GL_COVERAGE_BUFFER_BIT_NV : 0));

		//Если разрешено - привязываем карту теней.
		if (shadowsEnabled && sunLight != null) {
			// Bound before the batch draws, so the level shader sampling u_depthMap reads the
			// depth pass written by renderShadowMap.
			shadowTexture.bind(shadowsTextureUnit);
		}
		// Uploads lights only if updateLightBuffer ran since the last upload.
		applyLightsToLevelShaderProgram(lights, ambientLight);

		// Exact float comparison: any change, however small, triggers one upload, and equal values
		// cost nothing.
		if (this.lodbias != lodBias) {
			this.lodbias = lodBias;
			levelShaderProgram.begin();
			levelShaderProgram.setUniformf("u_lodbias", lodBias);
			levelShaderProgram.end();
		}

		//Обновляем тени.
		if (shadowsEnabled && sunLight != null) {
			// The sun camera's combined matrix, far plane and position let the level shader
			// project fragments into the shadow map. They match the values the depth pass used.
			Camera sunLightCamera = sunLight.getCamera();
			levelShaderProgram.begin();
			levelShaderProgram.setUniformMatrix("u_sunLightTrans", sunLightCamera.combined);
			levelShaderProgram.setUniformf("u_sunLightFar", sunLightCamera.far);
			levelShaderProgram.setUniformf("u_sunLightPosition", sunLightCamera.position);
			levelShaderProgram.end();
		}

		levelModelBatch.begin(camera);

		{
			// The static cache is drawn first, then the two dynamic layers, then the standalone
			// renderables; the batch's sorter may still reorder them.
			levelModelBatch.render(chunks.getChunkedStaticCache());
			levelModelBatch.render(chunks.getChunkedDynamicLayer1Cache());
			levelModelBatch.render(chunks.getChunkedDynamicLayer2Cache());

			for (int i = 0; i < globalModelMatrixes.size; ++i) {
				AMazeRenderable globalModelMatrix = globalModelMatrixes.get(i);

				// Renderables that are hidden or clipped are skipped, so only visible, unclipped
				// ones reach the batch.
				if (!globalModelMatrix.isVisible() || globalModelMatrix.isClipped()) {
					continue;
				}

				levelModelBatch.render(globalModelMatrix.getRenderable());
			}
		}

		levelModelBatch.end();

		if (postProcessingEnabled) {
			postProcessor.end();
		}
	}

	/**
	 * Переинициализирует пост-обработку, текстуру теней и параметры теней в шейдере.
	 */
	public void rebind() {
		// After a context loss, fetches the shadow texture again and resends the shadow uniforms
		// to the level program.
		postProcessor.rebind();
		shadowTexture = shadowFrameBuffer.getColorBufferTexture();
		enableShadowsRendering(shadowsEnabled);
	}

	/**
	 * Рендер карты глубины с точки зрения солнечного света.
	 * 
	 * @param chunks
	 * @param sunLight
	 */
	public void renderShadowMap(AMazeRenderChunkManager chunks, AMazeSunLightEntity sunLight) {
		// With shadows off this returns before touching sunLight. With shadows on, sunLight is
		// dereferenced without the null check that render performs.
		if (!shadowsEnabled) {
			return;
		}

		shadowFrameBuffer.begin();
		Gdx.gl.glClearColor(0F, 0F, 0F, 1F);
        // Clears to black with a fresh depth buffer, so areas with no geometry keep the cleared
        // value.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Depth-pass uniforms are set before the batch begins so every shader it creates sees the
        // sun's far plane and position.
        shadowMapShaderProgram.begin();
        Camera cam = sunLight.getCamera();
        shadowMapShaderProgram.setUniformf("u_cameraFar", cam.far);
        shadowMapShaderProgram.setUniformf("u_lightPosition", cam.position);
        shadowMapShaderProgram.end();
        shadowMapModelBatch.begin(sunLight.getCamera());
        // Only the three chunk caches are drawn here; standalone renderables from render are not
        // part of the depth map.
        shadowMapModelBatch.render(chunks.getChunkedStaticCache());
		shadowMapModelBatch.render(chunks.getChunkedDynamicLayer1Cache());
		shadowMapModelBatch.render(chunks.getChunkedDynamicLayer2Cache());
        shadowMapModelBatch.end();

		shadowFrameBuffer.end();
	}

	/**
	 * Устанавливает флаг, нужно ли делать рендер теней.
	 * 
	 * @param enabled Разрешен ли рендер теней.
	 */
	public void enableShadowsRendering(boolean enabled) {
		this.shadowsEnabled = enabled;
		levelShaderProgram.begin();
		// Also re-points the u_depthMap sampler at the shadow texture unit each time, which rebind
		// relies on after reloading.
		levelShaderProgram.setUniformf("u_sunShadowEnabled", enabled ? 1F : 0F);
		levelShaderProgram.setUniformi("u_depthMap", shadowsTextureUnit);
		levelShaderProgram.end();
	}

	/**
	 * Сбор источников света в один буфер.
	 */
	public void updateLightBuffer(Array<AMazeLight> lights) {
		// Lights past the eighth are dropped; with 10 lights only indices 0 to 7 are copied. Slots
		// at or above count keep old values, and u_activeLights tells the shader how many to read.
		final int count = Math.min(lights.size, lightBufferIntensity.length);
		{
			// c steps by 3, so light i occupies floats 3i to 3i + 2; light 2 fills 6, 7 and 8.
			int c = 0;
			for (int i = 0; i < count; ++i) {
				final Vector3 position = lights.get(i).position;
				lightBufferPosition[c] = position.x;
				lightBufferPosition[c + 1] = position.y;
				lightBufferPosition[c + 2] = position.z;

				final Vector3 color = lights.get(i).color;
				lightBufferColor[c] = color.x;
				lightBufferColor[c + 1] = color.y;
				lightBufferColor[c + 2] = color.z;

				final Vector3 attenuation = lights.get(i).attenuation;
				lightBufferAttenuation[c] = attenuation.x;
				lightBufferAttenuation[c + 1] = attenuation.y;
				lightBufferAttenuation[c + 2] = attenuation.z;

				c += 3;
			}
		}

		{
			for (int i = 0; i < count; ++i) {
				lightBufferIntensity[i] = lights.get(i).intensity;
			}
		}

		lightBufferUpdated = true;
	}

	/**
	 * Применение света к рендеру.
	 * 
	 * @param lights
	 * @param ambientLight
	 */
	private void applyLightsToLevelShaderProgram(Array<AMazeLight> lights, AMazeAmbientLight ambientLight) {
		if (!lightBufferUpdated) {
			return;
		}

		lightBufferUpdated = false;
		levelShaderProgram.begin();
		// Whole arrays are uploaded whatever the light count: 24 floats means 8 vec3 entries.
		levelShaderProgram.setUniform3fv("u_lightPosition[0]", lightBufferPosition, 0, lightBufferPosition.length);
		levelShaderProgram.setUniform3fv("u_lightColor[0]", lightBufferColor, 0, lightBufferColor.length);
		levelShaderProgram.setUniform3fv("u_lightAttenuationFactor[0]", lightBufferAttenuation, 0, lightBufferAttenuation.length);
		levelShaderProgram.setUniform1fv("u_lightIntensity[0]", lightBufferIntensity, 0, lightBufferIntensity.length);

		levelShaderProgram.setUniformi("u_activeLights", Math.min(lights.size, lightBufferIntensity.length));
		// Ambient colour is uploaded only together with the light arrays, so a changed ambient
		// light appears after the next updateLightBuffer.
		levelShaderProgram.setUniformf("u_ambientLightColor", ambientLight.getAmbientLight());
		levelShaderProgram.end();
	}

	/**
	 * Устанавливает цвет отчистки.
	 * 
	 * @param clearColorRed Красный.
	 * @param clearColorGreen Зеленый.
	 * @param clearColorBlue Синий.
	 */
	public void setClearColor(float clearColorRed, float clearColorGreen, float clearColorBlue) {
		// The clear colour is also the fog colour; an unchanged colour skips the shader upload.
		if (clearColor.x == clearColorRed && clearColor.y == clearColorGreen && clearColor.z == clearColorBlue)
			return;

		clearColor.set(clearColorRed, clearColorGreen, clearColorBlue);

		levelShaderProgram.begin();
		levelShaderProgram.setUniformf("u_fogColor", clearColor);
		levelShaderProgram.end();
	}

	/**
	 * Устанавливает цвет отчистки.
	 * 
	 * @param clearColor Вектор цвета отчистки.
	 */
	public void setClearColor(Vector3 clearColor) {
		setClearColor(clearColor.x, clearColor.y, clearColor.z);
	}

	/**
	 * Устанавливает флаг, нужен ли постобработкик или нет.
	 * 
	 * @param enabled Использовать пост-обработку.
	 */
	public void setPostProcessingEnabled(boolean enabled) {
		// Read at the start of the next render call.
		postProcessingEnabled = enabled;
	}

	/**
	 * Устанавливает силу свечения (bloom) пост-обработки.
	 * 
	 * @param intensity Сила.
	 */
	public void setBloomIntensity(float intensity) {
		postProcessor.setBloomIntensity(intensity);
	}

	/**
	 * Устанавливает базовую силу свечения (bloom) пост-обработки.
	 * 
	 */
	public void setBloomBaseIntensity() {
		postProcessor.setBloomBaseIntensity();
	}

	public void setFogFactor(float fogFactor) {
		// Exact float comparison, as in render's LOD bias check, so repeated equal values cause no
		// upload.
		if (this.fogFactor == fogFactor)
			return;
		this.fogFactor = fogFactor;
		levelShaderProgram.begin();
		levelShaderProgram.setUniformf("u_fogFactor", fogFactor);
		levelShaderProgram.end();
	}

	/**
	 * Очистка рендера уровня.
	 */
	public void dispose() {
		// A second dispose is a no-op; init resets the flag.
		if (disposed) {
			return;
		}

		disposed = true;

		if (levelModelBatch != null) {
			levelModelBatch.dispose();
		}
		if (levelShaderProgram != null) {
			levelShaderProgram.dispose();
		}

		if (shadowMapModelBatch != null) {
			shadowMapModelBatch.dispose();
		}
		if (shadowMapShaderProgram != null) {
			shadowMapShaderProgram.dispose();
		}

		if (shadowFrameBuffer != null) {
			shadowFrameBuffer.dispose();
		}

		if (postProcessor != null) {
			postProcessor.dispose();
		}
	}
}
