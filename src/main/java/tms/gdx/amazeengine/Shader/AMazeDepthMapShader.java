/*
 * Draws renderables for a depth pass using a shader program built elsewhere, feeding it only
 * world, projection-view and normal matrices plus bone matrices. The constructor registers those
 * uniforms, and init() resolves them against the stored renderable. begin() fixes the depth test
 * and back-face culling for the whole batch. Each render call sets blending from the material and
 * uploads the bone count before BaseShader binds the registered values. It accepts every
 * renderable and ranks every shader as equal.
 */
package tms.gdx.amazeengine.Shader;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class AMazeDepthMapShader extends BaseShader {
	public Renderable renderable;
	
	public AMazeDepthMapShader(Renderable renderable, ShaderProgram  shaderProgram) {
		this.renderable = renderable;
		this.program = shaderProgram;
		register(DefaultShader.Inputs.worldTrans, DefaultShader.Setters.worldTrans);
		register(DefaultShader.Inputs.projViewTrans, DefaultShader.Setters.projViewTrans);
		register(DefaultShader.Inputs.normalMatrix, DefaultShader.Setters.normalMatrix);
		// Bones(5) uploads up to five bone matrices; u_bonesCount, set per renderable below, says
		// how many are in use.
		register(DefaultShader.Inputs.bones, new DefaultShader.Setters.Bones(5));
	}

	@Override
	public void init() {
		// BaseShader.init throws when program is already set, so the supplied program is parked in
		// a local and the field cleared before the call. The renderable is only needed to pick the
		// inputs and is dropped afterwards.
		ShaderProgram shader = program;
		program = null;
		init(shader, renderable);
		renderable = null;
	}

	@Override
	public void begin(Camera camera, RenderContext context) {
		super.begin(camera, context);
		context.setDepthTest(GL20.GL_LEQUAL);
		context.setCullFace(GL20.GL_BACK);
	}

	@Override
	public void render(Renderable renderable) {
		// A material without a blending attribute is drawn opaque, so blending left on by a
		// previous renderable does not carry over.
		if (!renderable.material.has(BlendingAttribute.Type)) {
			context.setBlending(false, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			final BlendingAttribute blend = (BlendingAttribute) renderable.material.get(BlendingAttribute.Type);
			context.setBlending(blend.blended, blend.sourceFunction, blend.destFunction);
		}
		super.render(renderable);
	}
	
	@Override
	public void render(Renderable renderable, Attributes combinedAttributes) {
        // A mesh without bones reports a count of 0 rather than reading a null array.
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
