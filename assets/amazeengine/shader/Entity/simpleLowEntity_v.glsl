// Entity shader, MEDIUM quality: world position and normal go to the fragment shader for per-pixel
// lighting, without a normal map.
attribute vec3 a_position;
attribute vec3 a_normal;
attribute vec2 a_texCoord0;
attribute vec2 a_boneWeight0;
attribute vec2 a_boneWeight1;
attribute vec2 a_boneWeight2;
attribute vec2 a_boneWeight3;

uniform mat4 u_worldTrans;
uniform mat4 u_projViewTrans;
uniform mat3 u_normalMatrix;
// xyz: camera position, w: 1.1881 / (far * far) as set by libGDX.
uniform vec4 u_cameraPosition;
uniform mat4 u_bones[5];
uniform int u_bonesCount;
uniform mat4 u_sunLightTrans;

varying vec2 v_texCoord0;
varying vec3 v_position;
varying vec3 v_normal;
varying vec3 v_viewDir;
varying vec4 v_sunLightPos;
varying float v_fog;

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
    mat3 normalSkinning = mat3(skinning[0].xyz, skinning[1].xyz, skinning[2].xyz);
    v_position = position.xyz;
    v_normal = u_normalMatrix * (normalSkinning * a_normal);
    v_texCoord0 = a_texCoord0;
    v_viewDir = u_cameraPosition.xyz - position.xyz;
    v_sunLightPos = u_sunLightTrans * position;
    // Fog grows with the squared distance and is full just before the camera far plane.
    v_fog = min(dot(v_viewDir, v_viewDir) * u_cameraPosition.w, 1.0);
    gl_Position = u_projViewTrans * position;
}
