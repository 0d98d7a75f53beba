#!/usr/bin/env python3
"""Resolves the Android libraries (AARs and the jars they need) that Maven cannot put on a class path.

Walks the POMs from the roots below, keeps the highest version of each group:artifact (as Gradle
does), unpacks each AAR's classes.jar (and libs/*.jar) and res/ under target/aar, and writes a file
repository target/aar-repo holding each jar as local.aar:<group>.<artifact> plus one POM,
local.aar:deps, that depends on all of them. pom.xml depends on that POM.
"""
import concurrent.futures, os, re, shutil, sys, threading, urllib.request, xml.etree.ElementTree as ET, zipfile

CENTRAL = 'https://repo.maven.apache.org/maven2'
CACHE = os.path.expanduser('~/.m2/repository')
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'aar')
REPO = os.path.join(ROOT, 'target', 'aar-repo')

ROOTS = """
androidx.appcompat:appcompat:1.7.0
androidx.recyclerview:recyclerview:1.4.0
androidx.constraintlayout:constraintlayout:2.2.1
androidx.fragment:fragment-ktx:1.8.5
androidx.viewpager:viewpager:1.0.0
androidx.viewpager2:viewpager2:1.1.0
androidx.databinding:viewbinding:8.13.0
androidx.core:core-ktx:1.15.0
androidx.activity:activity-ktx:1.10.1
androidx.activity:activity-compose:1.10.1
androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7
androidx.lifecycle:lifecycle-runtime-ktx:2.8.7
androidx.lifecycle:lifecycle-process:2.8.7
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.lifecycle:lifecycle-runtime-compose:2.8.7
androidx.compose.ui:ui-android:1.10.0
androidx.compose.foundation:foundation-android:1.10.0
androidx.compose.runtime:runtime-android:1.10.0
androidx.compose.animation:animation-android:1.10.0
androidx.compose.material:material-android:1.10.0
androidx.compose.material3:material3-android:1.4.0
androidx.compose.material:material-icons-core-android:1.7.6
androidx.compose.ui:ui-tooling-preview-android:1.10.0
androidx.compose.ui:ui-test-junit4-android:1.9.3
androidx.compose.ui:ui-test-manifest:1.9.3
androidx.constraintlayout:constraintlayout-compose-android:1.1.1
androidx.constraintlayout:constraintlayout-core:1.1.1
com.google.android.material:material:1.12.0
com.github.bumptech.glide:glide:4.16.0
com.github.bumptech.glide:compose:1.0.0-beta01
com.blankj:utilcodex:1.31.1
com.qmuiteam:qmui:2.0.1
io.github.youth5201314:banner:2.2.3
com.github.iwgang:countdownview:2.1.6
io.coil-kt:coil-compose:1.4.0
com.github.skydoves:landscapist-glide:2.5.0
com.google.accompanist:accompanist-systemuicontroller:0.36.0
com.google.android.flexbox:flexbox:3.0.0
org.greenrobot:eventbus:3.3.1
io.reactivex.rxjava2:rxandroid:2.1.1
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
"""
# Left to Maven (pom.xml names them): the Kotlin standard library, OkHttp, Gson, RxJava, test tools.
SKIP = re.compile(r'^(org\.jetbrains\.kotlin:kotlin-stdlib.*|org\.jetbrains:annotations|com\.squareup\.okhttp3:.*|'
                  r'com\.squareup\.okio:.*|com\.google\.code\.gson:gson|io\.reactivex\.rxjava2:rxjava|junit:junit|'
                  r'org\.hamcrest:.*|org\.robolectric:.*|com\.google\.guava:listenablefuture|.*-lint|'
                  r'org\.jetbrains\.compose\..*|org\.jetbrains\.skiko:.*|org\.jetbrains\.androidx\..*)$')

def vkey(v):
    return [(0, int(p), '') if p.isdigit() else (1, 0, p) for p in re.split(r'[.\-]', v)]

def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return local
    try:
        with urllib.request.urlopen(f'{CENTRAL}/{path}', timeout=60) as r:
            data = r.read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    part = f'{local}.{threading.get_ident()}.part'
    with open(part, 'wb') as f:
        f.write(data)
    os.replace(part, local)
    return local

def base(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def text(el, tag):
    x = el.find(tag)
    return x.text.strip() if x is not None and x.text else None

def pom(g, a, v, depth=0):
    path = fetch(base(g, a, v) + '.pom')
    if not path:
        return None
    root = ET.parse(path).getroot()
    for el in root.iter():
        el.tag = el.tag.split('}')[-1]
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    parent = root.find('parent')
    if parent is not None and depth < 5:
        p = pom(text(parent, 'groupId'), text(parent, 'artifactId'), text(parent, 'version'), depth + 1)
        if p:
            props = {**p['props'], **props}
    pr = root.find('properties')
    if pr is not None:
        for x in pr:
            props[x.tag] = (x.text or '').strip()
    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    deps = []
    ds = root.find('dependencies')
    for d in (ds if ds is not None else []):
        scope = text(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dv = text(d, 'version')
        if not dv:
            continue
        dv = sub(dv).strip('[]()').split(',')[0]
        deps.append((sub(text(d, 'groupId')), sub(text(d, 'artifactId')), dv))
    return {'packaging': text(root, 'packaging') or 'jar', 'deps': deps, 'props': props}

def resolve():
    best, seen, todo = {}, set(), [tuple(r.split(':')) for r in ROOTS.split()]
    with concurrent.futures.ThreadPoolExecutor(16) as ex:
        while todo:
            todo = [t for t in dict.fromkeys(todo) if t not in seen and not SKIP.match(f'{t[0]}:{t[1]}')]
            seen.update(todo)
            poms = list(ex.map(lambda t: (t, pom(*t)), todo))
            todo = []
            for (g, a, v), p in poms:
                if p is None:
                    print(f'not found: {g}:{a}:{v}', file=sys.stderr)
                    continue
                ga = f'{g}:{a}'
                if ga not in best or vkey(v) > vkey(best[ga][0]):
                    best[ga] = (v, p['packaging'])
                todo += p['deps']
    return best

def fix_res(res):
    """Rewrites what Debian's aapt 1 does not read: <id name/> items, <macro>s (inlined where used),
    formats given again on the framework's own attributes, fractions given as dimens, and ids used before they are declared."""
    files = [os.path.join(r, n) for r, _, ns in os.walk(res) for n in ns if n.endswith('.xml')]
    macros = {}
    for f in files:
        if os.sep + 'values' in f:
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        if os.sep + 'layout' in f:  # ids used before the view that declares them
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)

def main():
    best = resolve()
    shutil.rmtree(OUT, ignore_errors=True)
    shutil.rmtree(REPO, ignore_errors=True)
    shutil.rmtree(os.path.join(CACHE, 'local', 'aar'), ignore_errors=True)  # Maven's copy of the last REPO
    os.makedirs(OUT)
    deps = []
    def unpack(item):
        ga, (v, packaging) = item
        g, a = ga.split(':')
        jars = []
        if packaging == 'aar' or fetch(base(g, a, v) + '.aar') and packaging != 'jar':
            aar = fetch(base(g, a, v) + '.aar')
            if not aar:
                return []
            d = os.path.join(OUT, f'{g}.{a}')
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            if os.path.isdir(os.path.join(d, 'res')):
                fix_res(os.path.join(d, 'res'))
            for j in ['classes.jar'] + [os.path.join('libs', n) for n in sorted(os.listdir(os.path.join(d, 'libs')))] \
                    if os.path.isdir(os.path.join(d, 'libs')) else ['classes.jar']:
                if os.path.exists(os.path.join(d, j)):
                    jars.append(os.path.join(d, j))
        else:
            jar = fetch(base(g, a, v) + '.jar')
            if jar:
                jars.append(jar)
        return [(f'{g}.{a}' + ('' if i == 0 else f'.{i}'), v, j) for i, j in enumerate(jars)]
    with concurrent.futures.ThreadPoolExecutor(16) as ex:
        for rows in ex.map(unpack, sorted(best.items())):
            for art, v, jar in rows:
                d = os.path.join(REPO, 'local', 'aar', art, v)
                os.makedirs(d, exist_ok=True)
                shutil.copy(jar, os.path.join(d, f'{art}-{v}.jar'))
                with open(os.path.join(d, f'{art}-{v}.pom'), 'w') as f:
                    f.write(f'<project><modelVersion>4.0.0</modelVersion><groupId>local.aar</groupId>'
                            f'<artifactId>{art}</artifactId><version>{v}</version></project>\n')
                deps.append(f'<dependency><groupId>local.aar</groupId><artifactId>{art}</artifactId>'
                            f'<version>{v}</version></dependency>')
    d = os.path.join(REPO, 'local', 'aar', 'deps', '1')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'deps-1.pom'), 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>local.aar</groupId><artifactId>deps</artifactId>'
                '<version>1</version><packaging>pom</packaging><dependencies>\n' + '\n'.join(sorted(deps)) +
                '\n</dependencies></project>\n')
    print(f'{len(deps)} jars from {len(best)} artifacts')

if __name__ == '__main__':
    main()
