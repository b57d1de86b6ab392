#!/usr/bin/env python3
"""Android resource step of the Maven build (run by maven-antrun-plugin).

Unpacks the AAR dependencies, puts their classes into the class output folder,
and runs Debian's aapt (v1) on the app's resources and the libraries' resources:
it writes the R classes (the app's, com.lorsalix.sdk's and each library's) and
the resource APK and merged manifest that Robolectric reads.
aapt v1 (Android 10) rejects some newer resource forms; copies are rewritten.
"""
import argparse
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
EXTRA_PACKAGES = ["com.lorsalix.sdk"]


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)


def copy_classes(jar, classes_dir):
    with zipfile.ZipFile(jar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir() or name in ("META-INF/MANIFEST.MF", "module-info.class") \
                    or name.endswith("/module-info.class"):
                continue
            target = os.path.join(classes_dir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with z.open(info) as src, open(target, "wb") as out:
                shutil.copyfileobj(src, out)


def framework_attrs(framework):
    out = subprocess.run(["aapt", "dump", "resources", framework], check=True,
                         capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w{4} android:attr/(\w+)", out))


def rewrite(text, known):
    def unknown(name):
        return name not in known

    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable_attr(m):
        name = m.group(1)
        if unknown(name):
            return ('<attr name="android_%s" format="reference|string|integer|boolean|'
                    'color|float|dimension|fraction"/>' % name)
        return '<attr name="android:%s"/>' % name

    text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:(\w+)"[^>]*/>', styleable_attr, text)
    text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: "" if unknown(m.group(1)) else m.group(0), text)
    return text


def copy_res(src, dest, known):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        level = re.search(r"-v(\d+)$", rel)
        if level and int(level.group(1)) > 29:
            continue  # the framework aapt links against is API 29
        for f in files:
            s = os.path.join(dirpath, f)
            d = os.path.join(dest, rel, f)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            if f.endswith(".xml"):
                with open(s, encoding="utf-8") as fh:
                    text = fh.read()
                text = rewrite(text, known)
                if not rel.startswith("values"):
                    # aapt v1 wants an id declared before a layout refers to it
                    text = re.sub(r'"@id/', '"@+id/', text)
                with open(d, "w", encoding="utf-8") as fh:
                    fh.write(text)
            else:
                shutil.copyfile(s, d)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


def main():
    p = argparse.ArgumentParser()
    p.add_argument("--aars", required=True)
    p.add_argument("--classes", required=True)
    p.add_argument("--framework")
    p.add_argument("--r-dir")
    p.add_argument("--target")
    p.add_argument("--classes-only", action="store_true")
    a = p.parse_args()

    unpacked = os.path.join(a.aars, "unpacked")
    aars = sorted(glob.glob(os.path.join(a.aars, "*.aar")))
    os.makedirs(a.classes, exist_ok=True)
    for aar in aars:
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            unpack(aar, dest)
            open(stamp, "w").close()
        # once per class folder: later builds must not overwrite classes that javac wrote over
        # a library's own (the CleverTap in-app fragments)
        copied = os.path.join(a.classes, ".aar-" + os.path.basename(dest))
        if os.path.exists(copied) and os.path.getmtime(copied) >= os.path.getmtime(stamp):
            continue
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                copy_classes(jar, a.classes)
        open(copied, "w").close()
    if a.classes_only:
        return 0

    known = framework_attrs(a.framework)
    work = os.path.join(a.target, "aapt-res")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs = []
    app_copy = os.path.join(work, "app")
    copy_res(APP_RES, app_copy, known)
    res_dirs.append(app_copy)
    packages = list(EXTRA_PACKAGES)
    for aar in aars:
        dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            lib_copy = os.path.join(work, os.path.basename(dest))
            copy_res(res, lib_copy, known)
            res_dirs.append(lib_copy)
        rtxt = os.path.join(dest, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            pkg = package_of(os.path.join(dest, "AndroidManifest.xml"))
            own = os.path.join(ROOT, "src", "main", "java", *pkg.split("."), "R.java") if pkg else ""
            if pkg and pkg not in packages and pkg != "com.zentatro.skinexpert" and not os.path.exists(own):
                packages.append(pkg)

    shutil.rmtree(a.r_dir, ignore_errors=True)
    os.makedirs(a.r_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-I", a.framework, "--extra-packages", ":".join(packages),
           "-J", a.r_dir, "-F", os.path.join(a.target, "resources.ap_")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(r.stdout + r.stderr)
    return r.returncode


if __name__ == "__main__":
    sys.exit(main())
