// Entity shader, LOW quality: point lights are computed per vertex; no normal map and no sun
// shadow.
#define MAX_LIGHTS 8
#define SHININESS 16.0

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

uniform vec3 u_lightPosition[MAX_LIGHTS];
uniform vec3 u_lightColor[MAX_LIGHTS];
// x: constant, y: linear, z: quadratic.
uniform vec3 u_lightAttenuationFactor[MAX_LIGHTS];
uniform float u_lightIntensity[MAX_LIGHTS];
uniform int u_activeLights;
uniform vec3 u_ambientLightColor;

varying vec2 v_texCoord0;
varying vec3 v_light;
varying vec3 v_specular;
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
    vec3 normal = normalize(u_normalMatrix * (mat3(skinning[0].xyz, skinning[1].xyz, skinning[2].xyz) * a_normal));
    vec3 toCamera = u_cameraPosition.xyz - position.xyz;
    vec3 viewDir = normalize(toCamera);

    v_light = u_ambientLightColor;
    v_specular = vec3(0.0);
    for (int i = 0; i < MAX_LIGHTS; i++) {
        if (i >= u_activeLights) {
            break;
        }
        vec3 toLight = u_lightPosition[i] - position.xyz;
        float dist = length(toLight);
        vec3 lightDir = toLight / max(dist, 0.0001);
        vec3 factor = u_lightAttenuationFactor[i];
        vec3 lightColor = u_lightColor[i] * u_lightIntensity[i] / (factor.x + factor.y * dist + factor.z * dist * dist);
        float lambert = max(dot(normal, lightDir), 0.0);
        v_light += lightColor * lambert;
        if (lambert > 0.0) {
            v_specular += lightColor * pow(max(dot(normal, normalize(lightDir + viewDir)), 0.0), SHININESS);
        }
    }

    v_texCoord0 = a_texCoord0;
    // Fog grows with the squared distance and is full just before the camera far plane.
    v_fog = min(dot(toCamera, toCamera) * u_cameraPosition.w, 1.0);
    gl_Position = u_projViewTrans * position;
}
