#!/usr/bin/env python3
"""Android part of the Maven build (there is no Android Gradle plugin here).

Run by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies put the AARs in target/aars:
  1. unzips each AAR, and the classes of its classes.jar and libs/*.jar into target/classes;
  2. prepares the AARs' res/ for Debian's aapt2 against framework-res (API 29): drops -v30 and newer folders,
     inlines material's <macro> values, strips android:lStar;
  3. compiles them and src/main/res, links everything into target/resources.ap_ and R.java files;
  4. adds R.styleable.ColorStateListItem_android_lStar back where androidx.core reads it;
  5. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
Usage: android.py <basedir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'org.taxi42.client'
SKIP = re.compile(r'^(META-INF/MANIFEST\.MF|META-INF/versions/.*|module-info\.class|.*/module-info\.class)$')


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))


def unzip_classes(jar, out):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            if info.is_dir() or SKIP.match(info.filename):
                continue
            z.extract(info, out)


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def prepare_res(res, out):
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value
    for folder in os.listdir(res):
        if api_level(folder) >= 30:
            continue
        for f in glob.glob(os.path.join(res, folder, '*')):
            target = os.path.join(out, folder, os.path.basename(f))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(f, target)
                continue
            text = open(f, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
            open(target, 'w', encoding='utf-8').write(text)


def manifest_package(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    return m.group(1) if m else None


def main(base):
    target = os.path.join(base, 'target')
    exploded = os.path.join(target, 'aar-x')
    compiled = os.path.join(target, 'res-compiled')
    classes = os.path.join(target, 'classes')
    aars = sorted(glob.glob(os.path.join(target, 'aars', '*.aar')))
    stamp = os.path.join(exploded, 'aars.txt')
    listing = '\n'.join(os.path.basename(a) for a in aars)
    if not (os.path.exists(stamp) and open(stamp).read() == listing
            and os.path.exists(os.path.join(classes, 'androidx'))):
        shutil.rmtree(exploded, ignore_errors=True)
        shutil.rmtree(compiled, ignore_errors=True)
        os.makedirs(compiled)
        for aar in aars:
            name = os.path.basename(aar)[:-4]
            out = os.path.join(exploded, name)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    unzip_classes(jar, classes)
            if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
                prepare_res(os.path.join(out, 'res'), os.path.join(out, 'res-prepared'))
                run('aapt2', 'compile', '--dir', os.path.join(out, 'res-prepared'),
                    '-o', os.path.join(compiled, name + '.zip'))
        open(stamp, 'w').write(listing)

    packages = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        if os.path.exists(os.path.join(compiled, name + '.zip')):
            package = manifest_package(os.path.join(exploded, name, 'AndroidManifest.xml'))
            if package and package not in packages:
                packages.append(package)
    app_zip = os.path.join(target, 'res-app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', os.path.join(base, 'src', 'main', 'res'), '-o', app_zip)
    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    cmd = ['aapt2', 'link', '-o', os.path.join(target, 'resources.ap_'), '-I', FRAMEWORK,
           '--manifest', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '--min-sdk-version', '24', '--target-sdk-version', '34', '--auto-add-overlay',
           '--extra-packages', ':'.join(packages), '--java', r_dir]
    for z in sorted(glob.glob(os.path.join(compiled, '*.zip'))):
        cmd += ['-R', z]
    cmd += ['-R', app_zip]
    run(*cmd)

    for r in glob.glob(os.path.join(r_dir, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        m = re.search(r'public static final int ColorStateListItem_lStar=(\d+);', text)
        if m and 'ColorStateListItem_android_lStar' not in text:
            text = text.replace(m.group(0), m.group(0) + '\n    public static final int ColorStateListItem_android_lStar='
                                + m.group(1) + ';')
            open(r, 'w', encoding='utf-8').write(text)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1]))
