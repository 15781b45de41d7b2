#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their classes into
   target/classes and makes their resources readable by Debian's aapt (v1).
2. Copies the sources that compile (src/main/java and stubs/, less the files in build/left-out.txt) to target/src.
3. Links src/main/res with the AARs' resources against framework-res.apk: R.java for the app and each library
   package, and target/resources.ap_ for Robolectric (test_config.properties).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.tormevel.best.ringtones2017"


def unpack_aars():
    files = os.path.join(T, "aar-files")
    stamp = os.path.join(T, "aar", ".done")
    names = sorted(f[:-4] for f in os.listdir(files) if f.endswith(".aar"))
    # The stamp names the AARs, their sizes and this script's own text, so a change to any unpacks them again.
    sizes = [str(os.path.getsize(os.path.join(files, n + ".aar"))) for n in names]
    key = "\n".join(names + sizes + [open(__file__, encoding="utf-8").read()])
    if os.path.exists(stamp) and open(stamp, encoding="utf-8").read() == key:
        return names
    shutil.rmtree(os.path.join(T, "aar"), ignore_errors=True)
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    for n in names:
        d = os.path.join(T, "aar", n)
        with zipfile.ZipFile(os.path.join(files, n + ".aar")) as z:
            z.extractall(d)
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    for m in z.namelist():
                        if (not m.startswith("META-INF/") or m.startswith("META-INF/services/")
                                or m.endswith(".kotlin_module")):  # Kotlin top-level functions (liveData, viewModelScope ...)
                            z.extract(m, classes)
        fix_res(os.path.join(d, "res"))
    open(stamp, "w", encoding="utf-8").write(key)
    return names


def fix_res(res):
    if not os.path.isdir(res):
        return
    for q in os.listdir(res):
        m = re.search(r"-v(\d+)$", q)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, q))
    for dirpath, _, fs in os.walk(res):
        for f in fs:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dirpath, f)
            s = open(p, encoding="utf-8").read()
            o = s
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
            s = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", s)
            # android:lStar is newer than that framework-res.apk: an attr of our own keeps the styleable's field name.
            s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            if os.path.basename(dirpath).startswith("layout"):
                s = s.replace('"@id/', '"@+id/')
            if s != o:
                open(p, "w", encoding="utf-8").write(s)


def left_out():
    out = []
    for line in open(os.path.join(ROOT, "build", "left-out.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            out.append(line.rstrip("/"))
    return out


def copy_sources():
    dst = os.path.join(T, "src")
    shutil.rmtree(dst, ignore_errors=True)
    skip = left_out()
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for dirpath, _, fs in os.walk(top):
            for f in fs:
                p = os.path.relpath(os.path.join(dirpath, f), ROOT)
                if any(p == s or p.startswith(s + "/") for s in skip):
                    continue
                q = os.path.join(dst, os.path.relpath(p, base))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                shutil.copy2(os.path.join(ROOT, p), q)


def link(names):
    packages, res = [], []
    for n in names:
        d = os.path.join(T, "aar", n)
        m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
        if m and m.group(1) not in packages and m.group(1) != PACKAGE:
            packages.append(m.group(1))
        if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
            res += ["-S", os.path.join(d, "res")]
    gen = os.path.join(T, "src")
    ap = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(packages),
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")] + res
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", ap]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit("aapt failed")
    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_resources=%s\n" % os.path.join(ROOT, "src/main/res"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        f.write("android_resource_apk=%s\n" % ap)
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    names = unpack_aars()
    copy_sources()
    link(names)
