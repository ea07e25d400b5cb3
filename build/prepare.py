#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources), from the project's root.

1. Puts the classes of each AAR in target/aar onto the class path (unzipped into target/classes).
2. Mirrors src/main/java, less the files named in build/excluded-sources.txt, into target/src-main.
3. Rewrites the AARs' resources into a form that Debian's aapt2 (API 29) reads, links them with
   src/main/res, and writes the R classes: the full one for the manifest's package, and a
   small R for every other package, whose inner classes extend the full one's.
4. Writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = sys.argv[2] if len(sys.argv) > 2 else os.path.join(ROOT, 'target')
AAR = os.path.join(T, 'aar')
CLASSES = os.path.join(T, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.fenrolor.cherry'
# the app's other R packages (the code imports them)
APP_R_PACKAGES = ['com.fenrolor.pdcore', 'com.fenrolor.onboarding', 'com.fenrolor.content',
                  'com.fenrolor.fullcalendar', 'org.nanobit.perioddiary', 'app']
ANDROID_ALL = sys.argv[1] if len(sys.argv) > 1 else None


def aar_classes():
    stamp = os.path.join(T, 'aar-unzipped.stamp')
    aars = sorted(glob.glob(os.path.join(AAR, '*.aar')))
    key = 'with kotlin_module\n' + '\n'.join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return aars
    os.makedirs(CLASSES, exist_ok=True)
    for a in aars:
        with zipfile.ZipFile(a) as z:
            for n in z.namelist():
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                    with zipfile.ZipFile(z.open(n)) as j:
                        for m in j.namelist():
                            # the .kotlin_module files let kotlinc see the AARs' top-level functions
                            if (m.endswith('.class') and not m.startswith('META-INF/')) or m.endswith('.kotlin_module'):
                                j.extract(m, CLASSES)
    open(stamp, 'w').write(key)
    return aars


def mirror_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-main')
    excluded = set()
    for line in open(os.environ.get('EXCLUDED_SOURCES', os.path.join(ROOT, 'build/excluded-sources.txt'))):
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for dp, dn, fn in os.walk(src):
        for f in fn:
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, src)
            if rel in excluded or not f.endswith(('.kt', '.java')):
                continue
            d = os.path.join(out, os.path.dirname(rel))
            os.makedirs(d, exist_ok=True)
            os.symlink(p, os.path.join(d, f))


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+):', out))


def android_attr_ids():
    """The real ids of android.R.attr, from android-all (for the attrs API 29's aapt lacks)."""
    if not ANDROID_ALL:
        return {}
    out = subprocess.run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def rewrite_res(res, known, dropped):
    """Rewrites one AAR's res folder in place for aapt2 of API 29."""
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros, fractions = {}, set()
    for f in glob.glob(os.path.join(res, 'values*/*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
        fractions |= set(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', open(f, encoding='utf-8').read()))
    for f in glob.glob(os.path.join(res, '*/*.xml')):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', s)
        s = re.sub(r'@dimen/([\w.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), s)

        def styleable(m):
            seen, body = set(), m.group(2)
            sname = m.group(1)

            def attr(a):
                n = a.group(1)
                if n in seen:
                    return ''
                seen.add(n)
                if n.startswith('android:'):
                    if n[8:] not in known:
                        dropped.setdefault(sname, set()).add(n[8:])
                        return ''
                    return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                return a.group(0)
            body = re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, body, flags=re.S)
            return '<declare-styleable name="%s">%s</declare-styleable>' % (sname, body)
        s = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, s, flags=re.S)
        if '/values' not in f:
            s = re.sub(r'"@id/', '"@+id/', s)
        # android: attributes that API 29 does not know
        s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', s)
        s = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else '', s)
        s = re.sub(r'"\?android:attr/(\w+)"', lambda m: m.group(0) if m.group(1) in known else '"@null"', s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def resources(aars):
    known = framework_attrs()
    ids = android_attr_ids()
    resroot = os.path.join(T, 'aar-res')
    shutil.rmtree(resroot, ignore_errors=True)
    dirs, assets, packages, dropped = [], [], set(), {}
    for a in aars:
        name = os.path.basename(a)[:-4]
        with zipfile.ZipFile(a) as z:
            names = z.namelist()
            man = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in names else ''
            m = re.search(r'package="([\w.]+)"', man)
            members = [n for n in names if n.startswith(('res/', 'assets/')) and not n.endswith('/')]
            if m and ('R.txt' in names or any(n.startswith('res/') for n in members)):
                packages.add(m.group(1))
            if not members:
                continue
            d = os.path.join(resroot, name)
            for n in members:
                z.extract(n, d)
        if os.path.isdir(os.path.join(d, 'res')):
            rewrite_res(os.path.join(d, 'res'), known, dropped)
            dirs.append(os.path.join(d, 'res'))
        if os.path.isdir(os.path.join(d, 'assets')):
            assets.append(os.path.join(d, 'assets'))
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    flat = os.path.join(T, 'aapt2-flat')
    shutil.rmtree(flat, ignore_errors=True)
    os.makedirs(flat)
    cmd = ['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors', '--non-final-ids',
           '--manifest', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK,
           '-o', os.path.join(T, 'resources.ap_'), '--java', gen]
    # the app's own resources come last: they override the libraries'
    for i, d in enumerate(dirs + [os.path.join(ROOT, 'src/main/res')]):
        z = os.path.join(flat, '%03d.zip' % i)
        run(['aapt2', 'compile', '--dir', d, '-o', z])
        cmd += ['-R', z]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    for a in assets:
        cmd += ['-A', a]
    run(cmd)
    rpath = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    s = open(rpath).read()
    s = s.replace('public final class R', 'public class R').replace('public static final class', 'public static class')
    s = put_back(s, dropped, ids)
    open(rpath, 'w').write(s)
    inner = re.findall(r'public static class (\w+) \{', s)
    body = ''.join('    public static class %s extends %s.R.%s {}\n' % (c, APP_PACKAGE, c) for c in inner)
    for p in sorted((packages | set(APP_R_PACKAGES)) - {APP_PACKAGE}):
        d = os.path.join(gen, *p.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic class R {\n%s}\n' % (p, body))
    # the code names its R under other names too
    for alias in ('com.fenrolor.pdcore.ResourceIds', 'com.fenrolor.pdcore.AppResources', 'com.fenrolor.pdcore.R_2',
                  'com.fenrolor.onboarding.AppResources'):
        p, c = alias.rsplit('.', 1)
        open(os.path.join(gen, *p.split('.'), c + '.java'), 'w').write('package %s;\n\npublic class %s {\n%s}\n' % (p, c, body))


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))


def put_back(s, dropped, ids):
    """Adds the android: styleable entries that API 29's aapt2 could not link, with their real ids."""
    for sname, attrs in dropped.items():
        m = re.search(r'(public static (?:final )?int\[\] %s\s*=\s*\{)([^}]*)(\};)' % re.escape(sname), s)
        if not m:
            continue
        have = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        fields = dict(re.findall(r'public static int %s_(\w+)\s*=\s*(\d+);' % re.escape(sname), s))
        by_index = {int(v): k for k, v in fields.items()}
        entries = [(have[i], by_index.get(i)) for i in range(len(have))]
        for a in attrs:
            if a in ids:
                entries.append((ids[a] & 0xffffffff, 'android_' + a))
        entries.sort(key=lambda e: e[0])
        arr = ', '.join('0x%08x' % e[0] for e in entries)
        s = s[:m.start()] + m.group(1) + arr + m.group(3) + s[m.end():]
        for i, (_, fname) in enumerate(entries):
            if not fname:
                continue
            pat = r'public static int %s_%s\s*=\s*\d+;' % (re.escape(sname), fname)
            line = 'public static int %s_%s = %d;' % (sname, fname, i)
            if re.search(pat, s):
                s = re.sub(pat, line, s)
            else:
                s = s.replace(m.group(1), line + '\n        ' + m.group(1), 1)
    return s


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\n' % (
            os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(T, 'resources.ap_')))


if __name__ == '__main__':
    aars = aar_classes()
    mirror_sources()
    resources(aars)
    test_config()
