// Shadow pass seen from the sun: passes the world position and normal on, the fragment shader
// writes the distance to the light.
attribute vec3 a_position;
attribute vec3 a_normal;
attribute vec2 a_boneWeight0;
attribute vec2 a_boneWeight1;
attribute vec2 a_boneWeight2;
attribute vec2 a_boneWeight3;

uniform mat4 u_worldTrans;
uniform mat4 u_projViewTrans;
uniform mat3 u_normalMatrix;
uniform mat4 u_bones[5];
uniform int u_bonesCount;

varying vec3 v_position;
varying vec3 v_normal;

void main() {
    // Renderables without bones get u_bonesCount 0 and are not skinned.
    mat4 skinning = mat4(1.0);
    if (u_bonesCount > 0) {
        skinning = a_boneWeight0.y * u_bones[int(a_boneWeight0.x)]
                + a_boneWeight1.y * u_bones[int(a_boneWeight1.x)]
                + a_boneWeight2.y * u_bones[int(a_boneWeight2.x)]
                + a_boneWeight3.y * u_bones[int(a_boneWeight3.x)];
    }
    vec4 position = u_worldTrans * skinning * vec4(a_position, 1.0);
    v_position = position.xyz;
    v_normal = u_normalMatrix * (mat3(skinning[0].xyz, skinning[1].xyz, skinning[2].xyz) * a_normal);
    gl_Position = u_projViewTrans * position;
}
