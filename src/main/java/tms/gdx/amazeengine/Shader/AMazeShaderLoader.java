/*
 * Builds ShaderPrograms from GLSL files in the internal amazeengine/shader folder, naming them by
 * suffix: "wall" maps to amazeengine/shader/wall_v.glsl and wall_f.glsl. A compile failure becomes
 * an AMazeShaderCompilerException carrying the shader log, so callers never receive an uncompiled
 * program.
 */
package tms.gdx.amazeengine.Shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import tms.gdx.amazeengine.Exception.AMazeShaderCompilerException;

public class AMazeShaderLoader {
	private static final String AMAZE_SHADER_FOLDER = "amazeengine/shader";
	
	private AMazeShaderLoader() {
	}
	
	public static ShaderProgram loadShader(String aShaderName) throws AMazeShaderCompilerException {
		// pedantic is a static flag on ShaderProgram, so turning it off affects every program.
		// Setting a uniform the program lacks then no longer throws.
		ShaderProgram.pedantic = false;

		ShaderProgram tempProgram = new ShaderProgram(Gdx.files.internal(AMAZE_SHADER_FOLDER + "/" + aShaderName + "_v.glsl"), Gdx.files.internal(AMAZE_SHADER_FOLDER + "/" + aShaderName + "_f.glsl"));
		if (!tempProgram.isCompiled()) {
			throw new AMazeShaderCompilerException("Error with shader " + aShaderName + ": " + tempProgram.getLog());
		}
		
		return tempProgram;
	}
	
	/**
	 * Pairs a vertex file and a fragment file of different base names, for example "a" and "b"
	 * giving a_v.glsl with b_f.glsl.
	 */
	public static ShaderProgram loadShader(String aShaderNameVertex, String aShaderNameFragment) throws AMazeShaderCompilerException {
		ShaderProgram.pedantic = false;

		ShaderProgram tempProgram = new ShaderProgram(Gdx.files.internal(AMAZE_SHADER_FOLDER + "/" + aShaderNameVertex + "_v.glsl"), Gdx.files.internal(AMAZE_SHADER_FOLDER + "/" + aShaderNameFragment + "_f.glsl"));
		if (!tempProgram.isCompiled()) {
			throw new AMazeShaderCompilerException("Error with shader " + aShaderNameVertex + "/" + aShaderNameFragment + ": " + tempProgram.getLog());
		}
		
		return tempProgram;
	}
}
