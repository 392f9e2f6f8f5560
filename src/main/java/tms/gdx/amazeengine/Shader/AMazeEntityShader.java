/*
 * Draws the scene's visible entities with an externally compiled program, binding transforms,
 * camera position, and diffuse, normal and specular textures as well as bone matrices. The
 * constructor registers the inputs, and init() resolves them once against the stored renderable.
 * begin() sets a default depth test. Each render call then resets cull face, blending and depth
 * function from that renderable's material, falling back to fixed defaults. It also uploads the
 * bone count before BaseShader binds the rest. Every renderable is accepted, and all shaders
 * compare as equal.
 */
package tms.gdx.amazeengine.Shader;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class AMazeEntityShader extends BaseShader {
	public Renderable renderable;
	
	public AMazeEntityShader(Renderable renderable, ShaderProgram  shaderProgram) {
		this.renderable = renderable;
		this.program = shaderProgram;
		register(DefaultShader.Inputs.worldTrans, DefaultShader.Setters.worldTrans);
		register(DefaultShader.Inputs.projViewTrans, DefaultShader.Setters.projViewTrans);
		register(DefaultShader.Inputs.normalMatrix, DefaultShader.Setters.normalMatrix);
		register(DefaultShader.Inputs.diffuseTexture, DefaultShader.Setters.diffuseTexture);
		register(DefaultShader.Inputs.normalTexture, DefaultShader.Setters.normalTexture);
		register(DefaultShader.Inputs.specularTexture, DefaultShader.Setters.specularTexture);
		// Up to five bone matrices are uploaded; the real count goes into u_bonesCount per
		// renderable.
		register(DefaultShader.Inputs.bones, new DefaultShader.Setters.Bones(5));
	
		register(DefaultShader.Inputs.cameraPosition, DefaultShader.Setters.cameraPosition);
	}

	@Override
	public void init() {
		// The program is taken out of the field because BaseShader.init refuses to run while
		// program is set. The renderable served only to resolve inputs.
		ShaderProgram shader = program;
		program = null;
		init(shader, renderable);
		renderable = null;
	}

	@Override
	public void begin(Camera camera, RenderContext context) {
		super.begin(camera, context);
		context.setDepthTest(GL20.GL_LEQUAL);
	}

	@Override
	public void render(Renderable renderable) {
		// Cull face, blending and depth function are set again for every renderable, so a
		// material's custom value never leaks into the next draw. For example, a material with
		// cull face GL_NONE is followed by GL_BACK for a plain one.
		if (renderable.material.has(IntAttribute.CullFace)) {
			final int cullFace = ((IntAttribute) renderable.material.get(IntAttribute.CullFace)).value;
			context.setCullFace(cullFace);
		} else {
			context.setCullFace(GL20.GL_BACK);
		}
		if (!renderable.material.has(BlendingAttribute.Type)) {
			context.setBlending(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			final BlendingAttribute blend = (BlendingAttribute) renderable.material.get(BlendingAttribute.Type);
			context.setBlending(blend.blended, blend.sourceFunction, blend.destFunction);
		}
		// begin() already set GL_LEQUAL, but a previous renderable may have changed it, so the
		// default is applied again here.
		if (!renderable.material.has(DepthTestAttribute.Type)) {
			context.setDepthTest(GL20.GL_LEQUAL);
		} else {
			final DepthTestAttribute depth = (DepthTestAttribute) renderable.material.get(DepthTestAttribute.Type);
			context.setDepthTest(depth.depthFunc);
		}
		super.render(renderable);
	}
	
	@Override
	public void render(Renderable renderable, Attributes combinedAttributes) {
        // Without bones the count is 0, so no bone data is read.
        if (renderable.bones == null) {
        	program.setUniformi("u_bonesCount", 0);
        } else {
        	program.setUniformi("u_bonesCount", renderable.bones.length);
        }
		super.render(renderable, combinedAttributes);
	}

	@Override
	public boolean canRender(Renderable renderable) {
		return true;
	}

	@Override
	public int compareTo(Shader other) {
		return 0;
	}
}
